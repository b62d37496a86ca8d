/*
 * Empty Serializable base class that the Qcdl entity classes here extend, which makes all of them
 * Serializable.
 */
package com.dalririo.zcmj.bean;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
