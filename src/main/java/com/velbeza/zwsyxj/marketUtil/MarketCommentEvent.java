package com.velbeza.zwsyxj.marketUtil;

/**
 * EventBus event. The comment prompt is due: MainActivity opens MarketCommentActivity.
 */
public class MarketCommentEvent {
}
