package com.velbeza.zwsyxj.marketUtil;

/**
 * EventBus event. After a comment was saved, the ad config has been asked for again (whether or not that worked).
 */
public class MarketCommentAdConfigEvent {
}
