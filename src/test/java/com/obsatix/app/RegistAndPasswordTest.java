/*
 * Drives RegistActivity and UpdatepasswordActivity through their views against the stub server.
 * Two tests press the submit button while filling fields one at a time, walking through every
 * validation toast in order. The others run full exchanges, taking the SMS code from the stub
 * server. They check the toast, the stored token and user id, the next activity started, or the
 * screen closing.
 */
package com.obsatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obsatix.app.activity.RegistActivity;
import com.obsatix.app.activity.UpdatepasswordActivity;
import com.obsatix.app.application.MyApplication;

import org.junit.Test;

/** Registering (RegistActivity) and a teacher's password change (UpdatepasswordActivity). */
public class RegistAndPasswordTest extends AppTestBase {

    @Test
    public void registerChecksInOrder() {
        Activity activity = regist();
        // Asking for a code with no phone entered is refused by the first check.
        click(activity.findViewById(R.id.tv_yzm));
        assertEquals("请输入手机号！", latestToast());
        String[] toasts = {"请输入手机号！", "请输入验证码！", "请输入密码！", "请再次输入密码！", "请确认两次输入密码保持一致！"};
        int[] fields = {R.id.et_phone, R.id.et_yzm, R.id.et_mm_first, R.id.et_mm_second};
        // The two passwords differ on purpose, for the final mismatch check.
        String[] values = {"13900000061", "123456", "pw1234", "pw9999"};
        // Each pass clicks, checks the toast, then fills the field that toast asked for, so the
        // next click reaches the next check. The fifth pass has no field left and meets the
        // mismatch toast, because pw1234 and pw9999 differ.
        for (int i = 0; i < toasts.length; i++) {
            click(activity.findViewById(R.id.bs_login));
            assertEquals(toasts[i], latestToast());
            if (i < fields.length) {
                type(activity, fields[i], values[i]);
            }
        }
    }

    @Test
    public void registerWithSmsCodeSavesTokenAndOpensMain() {
        Activity activity = regist();
        String mobile = "13900000062";
        type(activity, R.id.et_phone, mobile);
        click(activity.findViewById(R.id.tv_yzm));
        awaitToast("验证码发送成功");
        // After a successful send, the code button shows a countdown: digits followed by 秒.
        assertTrue(((TextView) activity.findViewById(R.id.tv_yzm)).getText().toString().matches("\\d+秒"));
        // The stub server hands back the code it issued for this mobile and purpose, as a user
        // would read it from the SMS.
        type(activity, R.id.et_yzm, server.smsCode(mobile, "register"));
        type(activity, R.id.et_mm_first, "pw1234");
        type(activity, R.id.et_mm_second, "pw1234");
        click(activity.findViewById(R.id.bs_login));
        awaitToast("注册成功！");
        assertFalse(MyApplication.spUtils.getString("TokenValue").isEmpty());
        // The stored user id must be at least 6, showing that an id from the register reply was
        // saved.
        assertTrue(MyApplication.spUtils.getInt("USERID_VALUE") >= 6);
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerRefusalsShowTheServerMessage() {
        Activity activity = regist();
        // This mobile is already registered on the stub server, so the code request is refused
        // with the server's message.
        type(activity, R.id.et_phone, "13800138000");
        click(activity.findViewById(R.id.tv_yzm));
        awaitToast("该手机号已注册");
        // The label is unchanged, so no countdown started after the refusal.
        assertEquals("获取验证码", ((TextView) activity.findViewById(R.id.tv_yzm)).getText().toString());

        type(activity, R.id.et_phone, "13900000063");
        // 000000 is not the issued code, so registering is refused and no next screen opens.
        type(activity, R.id.et_yzm, "000000");
        type(activity, R.id.et_mm_first, "pw1234");
        type(activity, R.id.et_mm_second, "pw1234");
        click(activity.findViewById(R.id.bs_login));
        awaitToast("验证码错误");
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void passwordChecksInOrder() {
        // 1001 is the teacher whose password on the stub server is teacher123.
        Activity activity = updatePassword(1001);
        String[] toasts = {"请输入原密码！", "请输入新密码！", "请确认新密码！", "请确认两次输入密码保持一致！"};
        int[] fields = {R.id.et_ori_pw, R.id.et_new_pw, R.id.et_confirm_pw};
        // The new and confirm values differ, so the last click meets the mismatch toast.
        String[] values = {"teacher123", "new12345", "other123"};
        for (int i = 0; i < toasts.length; i++) {
            click(activity.findViewById(R.id.bs_save));
            assertEquals(toasts[i], latestToast());
            if (i < fields.length) {
                type(activity, fields[i], values[i]);
            }
        }
    }

    @Test
    public void passwordWrongOldIsRefusedRightOneClosesScreen() {
        Activity activity = updatePassword(1001);
        // Only the old password is wrong, so the local checks pass and the refusal comes from the
        // server.
        type(activity, R.id.et_ori_pw, "wrong");
        type(activity, R.id.et_new_pw, "new12345");
        type(activity, R.id.et_confirm_pw, "new12345");
        click(activity.findViewById(R.id.bs_save));
        awaitToast("原密码错误");
        assertFalse(activity.isFinishing());

        // Only the old password is retyped; the new fields keep their matching values.
        type(activity, R.id.et_ori_pw, "teacher123");
        click(activity.findViewById(R.id.bs_save));
        awaitToast("修改密码成功！");
        assertTrue(activity.isFinishing());
    }

    private Activity regist() {
        return start(RegistActivity.class, null);
    }

    /** Opened as its route /app/updatepasswordactivity is, with the int extra teacherId. */
    private Activity updatePassword(int teacherId) {
        Intent intent = new Intent(app(), UpdatepasswordActivity.class).putExtra("teacherId", teacherId);
        return start(UpdatepasswordActivity.class, intent);
    }
}
