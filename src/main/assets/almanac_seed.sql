-- Seed of the almanac database, one statement a line (AlmanacDatabase_Impl runs them in onCreate).
-- huangli, ji_xiong and HOUR_YI_JI_MAP are not here: AlmanacDatabase_Impl.fill computes all their rows with cn.6tail:lunar.
-- festival: (id, festivalId, month, day, level, name, shortName, startYear, endYear, lunar, description, fromWhere, common)
INSERT INTO festival VALUES (1, 101, 1, 1, 1, '元旦', '元旦', 1949, 0, 0, '公历新年的第一天。', '中华人民共和国', '法定假日');
INSERT INTO festival VALUES (2, 102, 5, 1, 1, '国际劳动节', '劳动节', 1949, 0, 0, '纪念1886年芝加哥工人争取八小时工作制的斗争。', '国际', '法定假日');
INSERT INTO festival VALUES (3, 103, 10, 1, 1, '国庆节', '国庆', 1950, 0, 0, '纪念1949年10月1日中华人民共和国成立。', '中华人民共和国', '法定假日');
INSERT INTO festival VALUES (4, 104, 1, 1, 1, '春节', '春节', 0, 0, 1, '农历新年，辞旧迎新、阖家团圆。', '传统节日', '法定假日');
INSERT INTO festival VALUES (5, 105, 5, 5, 1, '端午节', '端午', 0, 0, 1, '赛龙舟、吃粽子，纪念屈原。', '传统节日', '法定假日');
INSERT INTO festival VALUES (6, 106, 7, 7, 2, '七夕节', '七夕', 0, 0, 1, '牛郎织女鹊桥相会之日。', '传统节日', NULL);
INSERT INTO festival VALUES (7, 107, 8, 15, 1, '中秋节', '中秋', 0, 0, 1, '赏月、吃月饼，寓意团圆。', '传统节日', '法定假日');
INSERT INTO festival VALUES (8, 108, 12, 8, 2, '腊八节', '腊八', 0, 0, 1, '喝腊八粥，祭祀祖先和神灵。', '传统节日', NULL);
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
