package com.velbeza.zwsyxj.marketUtil;

/**
 * EventBus event. The comment has removed the ads: the comment prompt page closes.
 */
public class MarketCommentRemoveAdEvent {
}
