package com.fennovel.kmwnl.web;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 互动网页 (运营位 interact_h5)
 */
@Route(path = "/xmsdk/web")
public class InteractWebActivity extends WebActivity {
}
