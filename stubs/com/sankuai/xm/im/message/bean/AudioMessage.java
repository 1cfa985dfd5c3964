// Stand-in for the IM SDK's voice message (the maker's, not served).
package com.sankuai.xm.im.message.bean;

public class AudioMessage extends IMMessage {
}
