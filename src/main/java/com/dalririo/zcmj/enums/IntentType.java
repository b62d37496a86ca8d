package com.dalririo.zcmj.enums;

/**
 * Where the goods list was opened from.
 */
public enum IntentType {
    /**
     * Keyword searches carry a keyword. The other entries carry a name and an id.
     */
    首页, 分类, 搜索, 关键字搜索
}
