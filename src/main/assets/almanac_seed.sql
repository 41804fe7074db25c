-- Seed of the almanac database, one statement a line (AlmanacDatabase_Impl runs them in onCreate).
-- Yi / ji, spirits and hour rows are those the almanac tables of the lunar-javascript package (MIT) give for the dates noted.
-- festival: (id, festivalId, month, day, level, name, shortName, startYear, endYear, lunar, description, fromWhere, common)
INSERT INTO festival VALUES (1, 101, 1, 1, 1, '元旦', '元旦', 1949, 0, 0, '公历新年的第一天。', '中华人民共和国', '法定假日');
INSERT INTO festival VALUES (2, 102, 5, 1, 1, '国际劳动节', '劳动节', 1949, 0, 0, '纪念1886年芝加哥工人争取八小时工作制的斗争。', '国际', '法定假日');
INSERT INTO festival VALUES (3, 103, 10, 1, 1, '国庆节', '国庆', 1950, 0, 0, '纪念1949年10月1日中华人民共和国成立。', '中华人民共和国', '法定假日');
INSERT INTO festival VALUES (4, 104, 1, 1, 1, '春节', '春节', 0, 0, 1, '农历新年，辞旧迎新、阖家团圆。', '传统节日', '法定假日');
INSERT INTO festival VALUES (5, 105, 5, 5, 1, '端午节', '端午', 0, 0, 1, '赛龙舟、吃粽子，纪念屈原。', '传统节日', '法定假日');
INSERT INTO festival VALUES (6, 106, 7, 7, 2, '七夕节', '七夕', 0, 0, 1, '牛郎织女鹊桥相会之日。', '传统节日', NULL);
INSERT INTO festival VALUES (7, 107, 8, 15, 1, '中秋节', '中秋', 0, 0, 1, '赏月、吃月饼，寓意团圆。', '传统节日', '法定假日');
INSERT INTO festival VALUES (8, 108, 12, 8, 2, '腊八节', '腊八', 0, 0, 1, '喝腊八粥，祭祀祖先和神灵。', '传统节日', NULL);
-- huangli: (id, jx = 建除 officer 0..11, gz = day jiazi 0..59, yi, ji)
-- 2024-2-10 寅月 甲辰日 满
INSERT INTO huangli VALUES (1, 2, 40, '嫁娶 开光 求嗣 会亲友 安床 牧养 塑绘 针灸', '入宅 移徙 出火 分居 安香 作灶 开市 交易 立券 安葬 动土 伐木');
-- 2024-6-10 午月 乙巳日 闭
INSERT INTO huangli VALUES (2, 11, 41, '求嗣 嫁娶 纳采 合帐 裁衣 冠笄 伐木 作梁 修造 动土 起基 竖柱 上梁 安门 作灶 筑堤 造畜稠', '安葬 出行 祈福 栽种');
-- 2024-9-17 酉月 甲申日 闭
INSERT INTO huangli VALUES (3, 11, 20, '嫁娶 出行 伐木 拆卸 修造 动土 移徙 安葬 破土 修坟 立碑', '掘井 祈福 安床 开市 入宅 挂匾 开光');
-- 2025-1-1 子月 庚午日 破
INSERT INTO huangli VALUES (4, 6, 6, '破屋 坏垣 治病 馀事勿取', '移徙 入宅');
-- 2025-1-7 丑月 丙子日 闭
INSERT INTO huangli VALUES (5, 11, 12, '祭祀 祈福 斋醮 沐浴 安床 安机械 造车器 入殓 移柩 启钻 安葬 立碑 合帐 经络 交易', '作灶 掘井 嫁娶 入宅');
-- 2026-12-18 子月 丙寅日 满
INSERT INTO huangli VALUES (6, 2, 2, '纳采 订盟 开市 交易 立券 出行 会亲友 安机械 竖柱 上梁 平治道涂 伐木 拆卸 盖屋 起基 安床 安门 解除 安葬 启钻 除服 成服 修坟 立碑 移柩 入殓', '嫁娶 动土 破土 祈福 出火 入宅');
-- ji_xiong: (id, key = month branch + day ganzhi, jsyq 吉神宜趋, xsyj 凶煞宜忌)
INSERT INTO ji_xiong VALUES (1, '寅甲辰', '守日 天巫 福德 六仪 金堂 金匮', '厌对 招摇 九空 九坎 九焦 复日');
INSERT INTO ji_xiong VALUES (2, '午乙巳', '王日 玉宇', '游祸 血支 重日 元武');
INSERT INTO ji_xiong VALUES (3, '酉甲申', '月空 王日 天马 五富 不将 圣心 除神 鸣吠', '游祸 血支 五离 白虎');
INSERT INTO ji_xiong VALUES (4, '子庚午', '五富 六仪 续世 解神 司命 鸣吠', '月破 大耗 灾煞 天火 厌对 招摇 五虚 血忌');
INSERT INTO ji_xiong VALUES (5, '丑丙子', '官日 六合 不将 续世 鸣吠对', '天吏 致死 血支 土符 归忌 血忌 触水龙 天刑');
INSERT INTO ji_xiong VALUES (6, '子丙寅', '月空 天恩 时德 相日 驿马 天后 天马 天巫 福德 福生 五合 鸣吠对', '五虚 归忌 白虎');
-- HOUR_YI_JI_MAP: (id, id1 = day jiazi 0..59, id2 = hour 0 子 .. 11 亥, yi, ji)
INSERT INTO HOUR_YI_JI_MAP VALUES (1, 40, 0, '祈福 订婚 嫁娶 安床 移徙 入宅 安葬 求嗣 赴任 出行 求财', '修造 动土');
INSERT INTO HOUR_YI_JI_MAP VALUES (2, 40, 1, '修造 盖屋 移徙 作灶 安床 入宅 开市 求嗣 订婚 嫁娶', '祭祀 祈福 斋醮 酬神');
INSERT INTO HOUR_YI_JI_MAP VALUES (3, 40, 2, NULL, '祭祀 祈福 斋醮 开光 赴任 出行');
INSERT INTO HOUR_YI_JI_MAP VALUES (4, 40, 3, '酬神 求财 见贵 订婚 嫁娶 修造 安葬', '祭祀 祈福 斋醮 开光 赴任 出行');
INSERT INTO HOUR_YI_JI_MAP VALUES (5, 40, 4, '祈福 订婚 嫁娶 开市 安葬 祭祀 见贵', '赴任 出行 求财');
INSERT INTO HOUR_YI_JI_MAP VALUES (6, 40, 5, '出行 求财 见贵 订婚 嫁娶 修造 安葬', '祭祀 祈福 斋醮 酬神');
INSERT INTO HOUR_YI_JI_MAP VALUES (7, 40, 6, '祈福 求嗣 订婚 嫁娶 出行 求财 开市 交易 安床', '上梁 盖屋 入殓');
INSERT INTO HOUR_YI_JI_MAP VALUES (8, 40, 7, '修造 入宅 安葬 赴任 出行 求财 见贵 嫁娶 进人口 移徙 祭祀 祈福 求嗣 斋醮', NULL);
INSERT INTO HOUR_YI_JI_MAP VALUES (9, 40, 8, NULL, '诸事不宜');
INSERT INTO HOUR_YI_JI_MAP VALUES (10, 40, 9, '祈福 求嗣 订婚 嫁娶 入宅 求财 开市 交易 安葬 祭祀', '赴任 出行 修造 动土');
INSERT INTO HOUR_YI_JI_MAP VALUES (11, 40, 10, '祈福 求嗣 订婚 嫁娶 出行 求财 开市 交易 安床 作灶 祭祀', '修造 动土');
INSERT INTO HOUR_YI_JI_MAP VALUES (12, 40, 11, '祈福 求嗣 求财 嫁娶 安葬', '赴任 出行 修造');
INSERT INTO HOUR_YI_JI_MAP VALUES (13, 41, 0, '求财 见贵 订婚 嫁娶 入宅 开市 安葬 求嗣', '赴任 出行 祭祀 祈福 斋醮 开光');
INSERT INTO HOUR_YI_JI_MAP VALUES (14, 41, 1, '求嗣 订婚 嫁娶 安葬', '赴任 出行 修造 祭祀 祈福 斋醮 开光');
INSERT INTO HOUR_YI_JI_MAP VALUES (15, 41, 2, '订婚 嫁娶 安床 移徙 入宅 修造 安葬 赴任 见贵 出行 求财', '祭祀 祈福 斋醮 酬神');
INSERT INTO HOUR_YI_JI_MAP VALUES (16, 41, 3, '祈福 求嗣 出行 求财 嫁娶 安葬 修造 盖屋 移徙 作灶 安床 入宅 开市', NULL);
INSERT INTO HOUR_YI_JI_MAP VALUES (17, 41, 4, '祈福 求嗣 订婚 嫁娶 出行 求财 开市 交易 安床 祭祀', '上梁 盖屋 入殓 赴任 词讼');
INSERT INTO HOUR_YI_JI_MAP VALUES (18, 41, 5, '祭祀 祈福 酬神 出行 求财 见贵 订婚 嫁娶 赴任', '开光 修造 安葬');
INSERT INTO HOUR_YI_JI_MAP VALUES (19, 41, 6, '修造 安葬 订婚 嫁娶 开市', '祈福 求嗣 乘船');
INSERT INTO HOUR_YI_JI_MAP VALUES (20, 41, 7, '祈福 求嗣 订婚 嫁娶 求财 开市 交易 安床 祭祀', '赴任 出行');
INSERT INTO HOUR_YI_JI_MAP VALUES (21, 41, 8, '赴任 出行 求财 见贵 嫁娶 进人口 移徙 安葬', '修造 动土');
INSERT INTO HOUR_YI_JI_MAP VALUES (22, 41, 9, NULL, '诸事不宜');
INSERT INTO HOUR_YI_JI_MAP VALUES (23, 41, 10, '求嗣 订婚 嫁娶 求财 开市 交易 安床', '赴任 修造 移徙 出行 词讼 祭祀 祈福 斋醮 开光');
INSERT INTO HOUR_YI_JI_MAP VALUES (24, 41, 11, '求嗣 订婚 嫁娶 求财 开市 交易 安床 见贵', '祭祀 祈福 斋醮 开光 赴任 出行');
INSERT INTO HOUR_YI_JI_MAP VALUES (25, 2, 0, '赴任 出行 求财 见贵 祭祀 酬神', '祈福 求嗣');
INSERT INTO HOUR_YI_JI_MAP VALUES (26, 2, 1, '修造 盖屋 移徙 作灶 安床 入宅 开市 赴任 出行 求财 见贵 嫁娶 进人口', '祭祀 祈福 斋醮 酬神');
INSERT INTO HOUR_YI_JI_MAP VALUES (27, 2, 2, '求嗣 嫁娶 移徙 入宅 开市 交易 安葬 祈福', '赴任 词讼 修造 动土');
INSERT INTO HOUR_YI_JI_MAP VALUES (28, 2, 3, '赴任 出行 求财 嫁娶 修造 移徙 开市 安葬', NULL);
INSERT INTO HOUR_YI_JI_MAP VALUES (29, 2, 4, '订婚 嫁娶 开市 安葬', '赴任 出行 祭祀 祈福 斋醮 开光');
INSERT INTO HOUR_YI_JI_MAP VALUES (30, 2, 5, '求财 见贵 订婚 嫁娶 入宅 开市 安葬', '赴任 出行 祭祀 祈福 斋醮 开光');
INSERT INTO HOUR_YI_JI_MAP VALUES (31, 2, 6, '祈福 求嗣 订婚 嫁娶 出行 求财 开市 交易 安床', NULL);
INSERT INTO HOUR_YI_JI_MAP VALUES (32, 2, 7, '修造 盖屋 移徙 安床 入宅 开市 开仓 祭祀 祈福 求嗣 斋醮 订婚 嫁娶 出行', NULL);
INSERT INTO HOUR_YI_JI_MAP VALUES (33, 2, 8, NULL, '诸事不宜');
INSERT INTO HOUR_YI_JI_MAP VALUES (34, 2, 9, '祈福 求嗣 订婚 嫁娶 求财 开市 交易 安床 入宅 安葬 祭祀', '赴任 出行 修造 动土');
INSERT INTO HOUR_YI_JI_MAP VALUES (35, 2, 10, '订婚 嫁娶 出行 求财 开市 交易 安床 作灶 祭祀', '祈福 求嗣 乘船');
INSERT INTO HOUR_YI_JI_MAP VALUES (36, 2, 11, '祈福 求嗣 订婚 嫁娶 求财 开市 交易 安床 祭祀', '赴任 出行 修造 开光');
-- BAI_ALL2: (id, key = yi / ji name, desc = its modern wording)
INSERT INTO BAI_ALL2 VALUES (1, '祭祀', '指祠堂之祭祀，即拜祭祖先或庙寺的拜祭、神明等事。');
INSERT INTO BAI_ALL2 VALUES (2, '祈福', '祈求神明降福或设醮还愿之事。');
INSERT INTO BAI_ALL2 VALUES (3, '求嗣', '指向神明祈求后嗣（子孙）之意。');
INSERT INTO BAI_ALL2 VALUES (4, '嫁娶', '男娶女嫁，举行结婚大典的吉日。');
INSERT INTO BAI_ALL2 VALUES (5, '纳采', '缔结婚姻的仪式，受授聘金。');
INSERT INTO BAI_ALL2 VALUES (6, '出行', '指外出旅行、观光游览。');
INSERT INTO BAI_ALL2 VALUES (7, '移徙', '指搬家迁移住所之意。');
INSERT INTO BAI_ALL2 VALUES (8, '入宅', '迁入新宅，即所谓新居落成之意。');
INSERT INTO BAI_ALL2 VALUES (9, '修造', '指阳宅之修造，即建造房屋之事。');
INSERT INTO BAI_ALL2 VALUES (10, '动土', '建筑时，第一次动起锄头挖土。');
INSERT INTO BAI_ALL2 VALUES (11, '开市', '开始营业，如新设店铺商行或新厂开幕等事。');
INSERT INTO BAI_ALL2 VALUES (12, '安葬', '举行埋葬等仪式。');
