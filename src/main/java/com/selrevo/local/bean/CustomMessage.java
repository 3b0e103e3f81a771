package com.selrevo.local.bean;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 求购申请消息 (object name "ProductWantBuyIm"): a purchase request about a product, sent by the server
 * and registered with RongIMClient by MyApplication. All its data is the JSON in the extra: sence
 * ("buy", "accept", ...), wantBuyId, buyerImgPath, buyerNickName, shopProductName, wantBuyNum and
 * remark, as ChatActivity and ChatListAdapter read them.
 */
@MessageTag("ProductWantBuyIm")
public class CustomMessage extends MessageContent {
}
