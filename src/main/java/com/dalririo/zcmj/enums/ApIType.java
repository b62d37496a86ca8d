package com.dalririo.zcmj.enums;

/**
 * Which API host SeverUrl builds on.
 */
public enum ApIType {
    /**
     * Host choice only. Reordering changes ordinal() but no name.
     */
    正式, 开发, 测试
}
