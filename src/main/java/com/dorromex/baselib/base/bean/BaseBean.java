package com.dorromex.baselib.base.bean;

import java.io.Serializable;

/** Base of the Gson beans. */
public class BaseBean implements Serializable {
}
