/*
 * Builds command text and turns a reply into the reply_message broadcast. Its msg extra is the
 * CommandType, plus a power int when a value follows the colon.
 */
package com.demo.zhiting.bluetooth;

import android.content.Intent;

/**
 * 地锁协议：命令为 "手机号:命令"，回复为 "回复类型" 或 "RE_POWER:电量"。
 */
public class LockUtil {
    public String getComand(String phone, CommandType type) {
        return phone + ":" + type.name();
    }

    //把回复读成要广播的 Intent，读不懂时返回 null
    public Intent getReply(String reply) {
        String[] parts = reply.split(":");
        // valueOf throws IllegalArgumentException for an unknown name, and parseInt's
        // NumberFormatException extends it. So "NOT_A_REPLY" and "RE_POWER:x" both give null.
        try {
            Intent intent = new Intent("com.beta.broadcast.reply_message");
            intent.putExtra("msg", CommandType.valueOf(parts[0]));
            if (parts.length > 1) {
                intent.putExtra("power", Integer.parseInt(parts[1]));
            }
            return intent;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
