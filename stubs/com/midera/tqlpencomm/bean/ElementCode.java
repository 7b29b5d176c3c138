// Stand-in for the TQL pen SDK's ElementCode bean (com.midera.tqlpencomm.bean): only passed through the pen callbacks.
package com.midera.tqlpencomm.bean;

public class ElementCode {
}
