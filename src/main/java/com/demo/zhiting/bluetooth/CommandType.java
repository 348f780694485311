/*
 * LockUtil writes and parses these by their exact names through name() and valueOf, so renaming a
 * constant changes the text on the link.
 */
package com.demo.zhiting.bluetooth;

/**
 * 发给地锁的命令，以及地锁的回复（RE_ 开头，Y 成功、N 失败）。
 */
public enum CommandType {
    UP, DOWN, SHENG_JIANG_STATE, POWER,
    RE_BIND_Y, RE_SHENG_JIANG_STATE_Y, RE_SHENG_JIANG_STATE_N, RE_POWER,
    RE_UP_Y, RE_UP_N, RE_DOWN_Y, RE_DOWN_N, RE_REQUEST_COMMAND_N, CHECK_TIME_Y, CHECK_TIME_N
}
