/*
 * Drives the app under Robolectric against a local stub server, acting as the user on real screens
 * and then checking both the UI and the server's record. Static helpers reset a device's user,
 * open the Me tab, find list rows by text, read the latest toast, pass a generated photo through
 * the gallery and crop screens, and confirm that an upload exists on the server. The
 * bind-and-complete test and the edit test each start from a destroyed user, so their balances and
 * fields begin clean. The nested shadow handles image decoding from file descriptors for every
 * test in this class.
 */
package com.allarel.couplepets.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.AppHost;
import com.allarel.couplepets.dialog.UserNameDialog;
import com.allarel.couplepets.dialog.UserSexDialog;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.module.login.BindPhoneActivity;
import com.allarel.couplepets.module.login.CompleteUserInfoActivity;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.main.my.MySelfFragment;
import com.allarel.couplepets.module.user.info.UserInfoActivity;
import com.allarel.couplepets.stubserver.StubServer;
import com.allarel.cppets.R;
import com.prisavia.library.base.utils.GlobalParams;
import com.yalantis.ucrop.UCropActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Bind a phone with an SMS code, then complete the profile; edit my info. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProfileTest.FileImageDecoder.class)
public class ProfileTest {
    /** Robolectric's legacy graphics decode no image from a file descriptor (ImageView.setImageURI on a file): read it as a stream. */
    @Implements(ImageDecoder.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        /**
         * Intercepts the native creation step that ImageDecoder uses for file-descriptor sources,
         * so decoding a file URI goes through the stream path instead.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
            // Wraps the descriptor in a FileInputStream and calls the stream overload with a fresh
            // 8192-byte array; the length argument is not used.
            return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, src);
        }
    }

    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** This device's user is removed on the server, so the cold start that follows makes a new one. */
    static JSONObject freshUser() {
        // The server keys the user on the device id, both for the destroy and for the lookup
        // below.
        String device = GlobalParams.getInstance().deviceId;
        AppHost.api("/pet/v1/user/destroy", new JSONObject().fluentPut("deviceId", device));
        // The tests later pass the returned uid to serverUser, so they rely on the following app
        // launch signing in as this same user.
        return AppHost.api("/pet/v1/user/info", new JSONObject().fluentPut("deviceId", device)).getJSONObject("user");
    }

    /**
     * Returns the whole my/load response rather than just the user: callers read mobileStatus from
     * the top level and everything else from its user object.
     */
    static JSONObject serverUser(long uid) {
        return AppHost.api("/pet/v1/my/load", new JSONObject().fluentPut("uid", uid));
    }

    static View meTab(MainTabActivity main) {
        // The tab at index 1 is the Me tab; the idle lets the fragment transaction run before the
        // fragment list is read.
        main.tabGroups.getChildAt(1).performClick();
        AppHost.idle(300);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MySelfFragment) {
                return f.getView();
            }
        }
        // Fails with a named assertion instead of returning null, so a missing fragment is
        // reported here and not as a later NullPointerException.
        throw new AssertionError("no Me tab");
    }

    /** The row of a list whose texts contain the given text, scrolled to as the user scrolls. */
    static View row(RecyclerView list, String text) {
        // Only laid-out rows exist as children of a RecyclerView, so each adapter position is
        // scrolled into view before the visible children are searched.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.idle(50);
            for (int c = 0; c < list.getChildCount(); c++) {
                // Matches a substring of all the texts in a child and returns the first visible
                // match, which need not be the child at position i.
                if (AppHost.texts(list.getChildAt(c)).contains(text)) {
                    return list.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        // A toast must already have been shown; a custom-view toast is read from its view's texts,
        // and a plain toast with no view falls back to its recorded text.
        return view == null ? ShadowToast.getTextOfLatestToast() : AppHost.texts(view);
    }

    /** The user picks a photo in the gallery and confirms the crop screen; the crop comes back to the activity. */
    static void pickPhoto(Activity activity) throws IOException {
        // The activity must just have started the gallery pick; this takes that intent off the
        // queue so the result can be matched to it.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File photo = new File(activity.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 64 by 64 PNG is enough to give the crop screen and the upload real bytes.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file's URI as the picked item, after which the activity starts the crop
        // screen.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Peeks rather than takes, so the crop intent stays queued for AppHost.follow while it is
        // kept here to route the result back.
        Intent cropIntent = shadowOf(activity).peekNextStartedActivity();
        UCropActivity crop = AppHost.follow(UCropActivity.class);
        AppHost.idle(300);
        // Goes from the content view to its first child and then that child's first child to reach
        // the toolbar; the confirm control is the toolbar's second child.
        ViewGroup toolbar = (ViewGroup) ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        toolbar.getChildAt(1).performClick();
        // Waits up to 3000 ms for the crop activity to finish and set its result.
        AppHost.idleUntil(crop::isFinishing, 3000);
        // Returns the crop's own result code and intent as the result of the crop request, as the
        // system would.
        shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    static void assertUploaded(String icon, long uid) throws IOException {
        // Icons sit under the user's folder: for uid 10001 the path must start with
        // /pet/img/10001/, and the path is the failure message.
        assertTrue(icon, icon.startsWith("/pet/img/" + uid + "/"));
        // The stub server serves uploads under /cos, so the stored path is fetched there and must
        // return a non-empty body.
        try (InputStream in = new URL("http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/cos" + icon).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    /** The welfare task binds a phone (task gold), then the first profile is filled in with an avatar. */
    @Test
    public void bindPhoneThenCompleteProfile() throws IOException {
        // The starting balance is kept so the bind reward can be checked as an exact difference.
        JSONObject fresh = freshUser();
        long uid = fresh.getLongValue("uid");
        View me = meTab(AppHost.launch());
        // Scrolls the welfare list to the bind-phone row and taps its tag, which opens the bind
        // screen.
        row(me.findViewById(R.id.rv_myself_welfare), "绑定手机号").findViewById(R.id.layout_myself_welfare_tag).performClick();
        BindPhoneActivity bind = AppHost.follow(BindPhoneActivity.class);
        // A real touch on the empty form must not submit: no toast appears and the button reports
        // itself as not clickable.
        Steps.touch(bind.tvLoginGo);
        AppHost.idle(300);
        assertNull("nothing was sent to bind", ShadowToast.getTextOfLatestToast());
        assertFalse("submit takes no tap before the form is filled in", bind.tvLoginGo.isClickable());
        ((EditText) bind.findViewById(R.id.edit_login_phone)).setText("13800138000");
        bind.findViewById(R.id.tv_login_get_code).performClick();
        AppHost.idle(300);
        // Once the code has been requested, the get-code button stays unclickable while its
        // countdown runs.
        assertFalse("counting down after the code was sent", bind.tvLoginGetCode.isClickable());
        ((EditText) bind.findViewById(R.id.edit_login_code)).setText("1234");
        // Submit becomes clickable only after both the number and the four-digit code are filled
        // in.
        assertTrue(bind.tvLoginGo.isClickable());
        bind.tvLoginGo.performClick();
        assertTrue(AppHost.idleUntil(bind::isFinishing, 3000));
        // The bind reward shows as +200, and the server agrees: mobileStatus is 0 and the balance
        // is up by exactly 200.
        assertEquals("+200", toastText().trim());
        JSONObject after = serverUser(uid);
        assertEquals(0, after.getIntValue("mobileStatus"));
        assertEquals(fresh.getIntValue("balance") + 200, after.getJSONObject("user").getIntValue("balance"));

        CompleteUserInfoActivity info = AppHost.follow(CompleteUserInfoActivity.class);
        info.findViewById(R.id.iv_input_head).performClick();
        pickPhoto(info);
        assertEquals(View.GONE, info.layoutInputHead.getVisibility());

        info.editLoginNickname.setText("小橘子");
        info.findViewById(R.id.layout_sex_woman).performClick();
        info.findViewById(R.id.layout_edit_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2000, 0, 2 is the second of January 2000.
        date.updateDate(2000, 0, 2);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        assertEquals("2000 - 01 - 02", info.tvInputBirthday.getText().toString());
        info.tvLoginNext.performClick();
        // Polls the global complete-info flag for up to 5000 ms before reading the reward toast.
        assertTrue(AppHost.idleUntil(() -> GlobalData.getInstance().getIsCompleteInfo(), 5000));
        assertEquals("+4000", toastText().trim());
        JSONObject user = serverUser(uid).getJSONObject("user");
        assertEquals("小橘子", user.getString("nickName"));
        assertEquals(2, user.getIntValue("sex"));
        assertUploaded(user.getString("icon"), uid);
        assertTrue(info.isFinishing());
        assertEquals("小橘子", GlobalData.getInstance().currentUser.user.nickName);
        AppHost.idle(500);
        assertTrue(AppHost.texts(me).contains("小橘子"));
    }

    /** From the Me tab's header the user renames, changes sex and sets an avatar; the server keeps each. */
    @Test
    public void editMyInfo() throws IOException {
        long uid = freshUser().getLongValue("uid");
        View me = meTab(AppHost.launch());
        me.findViewById(R.id.iv_bg_me).performClick();
        UserInfoActivity info = AppHost.follow(UserInfoActivity.class);
        info.findViewById(R.id.layout_user_nickname).performClick();
        UserNameDialog name = (UserNameDialog) ShadowDialog.getLatestDialog();
        // The entered name has spaces around it, and the server is expected to store it trimmed.
        name.editUserName.setText("  豆豆妈 ");
        name.findViewById(R.id.tv_username_confirm).performClick();
        // Polls the server for up to 3000 ms, because the rename reaches it asynchronously.
        assertTrue(AppHost.idleUntil(() -> "豆豆妈".equals(serverUser(uid).getJSONObject("user").getString("nickName")), 3000));
        AppHost.idle(200);
        assertEquals("豆豆妈", info.tvUserNickname.getText().toString());

        info.findViewById(R.id.layout_user_sex).performClick();
        UserSexDialog sex = (UserSexDialog) ShadowDialog.getLatestDialog();
        // Setting the wheel to 1 should leave the server holding sex 2 and the screen showing the
        // matching label.
        sex.wheelview.setValue(1);
        sex.findViewById(R.id.tv_sex_confirm).performClick();
        assertTrue(AppHost.idleUntil(() -> serverUser(uid).getJSONObject("user").getIntValue("sex") == 2, 3000));
        AppHost.idle(200);
        assertEquals("女", info.tvUserSex.getText().toString());

        info.findViewById(R.id.layout_user_head).performClick();
        pickPhoto(info);
        // String.valueOf turns a still-missing icon into "null", so the poll keeps waiting instead
        // of throwing.
        assertTrue(AppHost.idleUntil(() -> String.valueOf(serverUser(uid).getJSONObject("user").getString("icon")).startsWith("/pet/"), 5000));
        JSONObject user = serverUser(uid).getJSONObject("user");
        assertUploaded(user.getString("icon"), uid);
        assertEquals("豆豆妈", user.getString("nickName"));
        AppHost.idle(300);
        assertTrue(AppHost.texts(me).contains("豆豆妈"));
    }

    /** The rules the two forms check before anything is sent: a valid phone number and a four-digit code; a birthday, then a nickname. */
    @Test
    public void formsRefuseMissingFields() {
        // Boots the app without the main screen and builds each form directly, so only the local
        // checks are exercised.
        AppHost.boot();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.edit_login_phone)).setText("1380013");
        bind.tvLoginGetCode.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.tvLoginGetCode.isClickable());
        ((EditText) bind.findViewById(R.id.edit_login_phone)).setText("13800138000");
        ((EditText) bind.findViewById(R.id.edit_login_code)).setText("123");
        // With a three-digit code, submit stays unclickable even though the number is valid.
        assertFalse(bind.tvLoginGo.isClickable());

        CompleteUserInfoActivity info = Robolectric.buildActivity(CompleteUserInfoActivity.class).setup().get();
        info.editLoginNickname.setText("小橘子");
        info.tvLoginNext.performClick();
        // A nickname alone is refused with the birthday toast, because the birthday is checked
        // first.
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.layout_edit_birthday).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        info.editLoginNickname.setText("  ");
        info.tvLoginNext.performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(info.tvLoginNext.isSelected());
    }
}
