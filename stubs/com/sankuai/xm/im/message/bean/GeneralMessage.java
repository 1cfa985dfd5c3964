// Stand-in for the IM SDK's custom message (the maker's, not served).
package com.sankuai.xm.im.message.bean;

public class GeneralMessage extends IMMessage {
}
