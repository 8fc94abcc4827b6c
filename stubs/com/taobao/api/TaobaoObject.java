// Stand-in for the TOP client library's domain base class (outside code that no registry serves).
package com.taobao.api;

import java.io.Serializable;

/** Base of the domain objects that a TOP answer carries. */
public abstract class TaobaoObject implements Serializable {
}
