/*
 * Holds two display presets for a post. FEED uses 4 collapsed lines, clickable items, and no star
 * events or questioner name. DETAIL uses 100 lines, non-clickable items, star events and the
 * questioner name.
 */
package com.cyrenex.answer.config;

/*
 * 设置post在列表和详情的显示
 */
public enum PostBinderConfig {

    FEED(4, true, false,false),
    DETAIL(100, false, true,true);

    public final int maxCollapsedLines;
    public final boolean itemClickable;
    public final boolean fireStarEvent;
    public final boolean showQuestionerName;

    PostBinderConfig(int maxCollapsedLines, boolean itemClickable, boolean fireStarEvent,boolean showQuestionerName) {
        this.maxCollapsedLines = maxCollapsedLines;
        this.itemClickable = itemClickable;
        this.fireStarEvent = fireStarEvent;
        this.showQuestionerName = showQuestionerName;
    }
}
