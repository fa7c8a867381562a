/*
 * Drives a logged-in user through the person screen and the profile editor, checking the editor's
 * rules and the saved values. The nickname and intro are saved through the stub server, and the
 * session and stored login are checked afterwards. The avatar goes through picking, cropping and
 * uploading, and the uploaded bytes are read back from the returned URL. A fresh server login then
 * confirms all three values were kept, and the editor's back result updates the name on the person
 * screen. Every activity is opened through the shared steps object, which destroys them after the
 * test.
 */
package com.alverix.home.person;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alverix.home.AppDriver;
import com.alverix.home.R;
import com.alverix.home.account.UserSession;
import com.alverix.home.model.local.storage.LoginStorage;
import com.alverix.home.model.vo.data.LoginResultBean;
import com.alverix.home.module.main.ui.activity.MainActivity;
import com.alverix.home.module.person.ui.activity.PersonMainActivity;
import com.alverix.home.module.person.ui.activity.PersonProfileEditActivity;
import com.alverix.stubserver.StubApiServer;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The person screen shows the user; the profile editor saves nickname, intro and a new avatar. */
@RunWith(RobolectricTestRunner.class)
public class PersonProfileTest {

    /**
     * Started before each test and stopped after it; its base URL is the prefix the uploaded
     * avatar URL must carry.
     */
    private StubApiServer server;
    /**
     * Holds the controller of every activity opened through it, so tearDown can destroy them all.
     */
    private final PersonSteps steps = new PersonSteps();

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer(0);
    }

    @After
    public void tearDown() {
        // The activities are destroyed before the server is stopped.
        steps.destroyAll();
        server.stop();
    }

    @Test
    public void personScreenShowsUserAndProfileEditSavesNicknameIntroAndAvatar() throws Exception {
        // Login comes first, because a logged-out tap on the person tab starts the login screen
        // instead.
        PersonSteps.logInSeedUser();
        MainActivity main = steps.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        PersonSteps.tap(main.findViewById(R.id.tv_main_person));
        // Builds the person screen from the intent the tap started.
        final PersonMainActivity person = steps.follow();
        TextView name = (TextView) person.findViewById(R.id.tv_name);
        assertEquals("林小满", name.getText().toString());
        assertEquals("喜欢收拾房间的上班族", ((TextView) person.findViewById(R.id.tv_signature)).getText().toString());

        // The avatar opens the editor, prefilled; save is on only when both fields are filled and one changed.
        PersonSteps.tap(person.findViewById(R.id.view_avatar));
        // Kept because the same intent is used again at the end to deliver the editor's result to
        // the person screen.
        Intent editIntent = AppDriver.nextStarted();
        PersonProfileEditActivity edit = steps.open(editIntent);
        EditText nickname = (EditText) edit.findViewById(R.id.et_nickname);
        EditText intro = (EditText) edit.findViewById(R.id.et_intro);
        Button save = (Button) edit.findViewById(R.id.btn_Right);
        assertEquals("林小满", nickname.getText().toString());
        // Save stays off while the fields still hold the saved values.
        assertFalse(save.isEnabled());
        nickname.setText("小满");
        intro.setText("");
        // An empty intro keeps save off, even though the nickname has changed.
        assertFalse(save.isEnabled());
        intro.setText("周末整理书架");
        assertTrue(save.isEnabled());
        PersonSteps.tap(save);
        // Saving runs as an asynchronous request, so the test waits until the session holds the
        // new nickname.
        AppDriver.waitFor(() -> "小满".equals(UserSession.getInstance().getLoginedUser().getNickname()));
        assertEquals("周末整理书架", UserSession.getInstance().getLoginedUser().getOne_line_intro());
        // The stored login is updated as well, not only the in-memory session.
        assertEquals("小满", LoginStorage.load().getNickname());
        // After the save the fields match the saved values again, so save is off once more.
        assertFalse(save.isEnabled());

        // The avatar: pick an image, crop it (results as the device gives them), upload, save.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Camera and storage permissions were granted just before this tap, so it starts the
        // picker rather than a permission request.
        PersonSteps.tap(edit.findViewById(R.id.iv_avatar));
        Intent pick = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(edit.getCacheDir(), "picked.png");
        // Writes a real 32×32 PNG, so the picked file is a readable image.
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = AppDriver.nextStarted();
        // The crop request must take the picked file as its input.
        assertEquals(Uri.fromFile(picked), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // No cropping runs here; the picked bytes are written to the crop output path, so the
        // upload must carry exactly these bytes.
        byte[] cropped = Files.readAllBytes(picked.toPath());
        Files.write(new File(output.getPath()).toPath(), cropped);
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        final String base = server.getBaseUrl() + "files/";
        // String.valueOf turns a still-null avatar into the text "null", so the wait keeps polling
        // instead of throwing.
        AppDriver.waitFor(() -> String.valueOf(UserSession.getInstance().getLoginedUser().getAvatar()).startsWith(base));
        String avatar = UserSession.getInstance().getLoginedUser().getAvatar();
        try (InputStream in = new URL(avatar).openStream()) {
            // The file served at the returned URL must match the bytes byte for byte.
            assertArrayEquals(cropped, readAll(in));
        }

        // The server kept all three; back tells the person screen, which shows the new name.
        LoginResultBean again = PersonSteps.serverLogin("13800000001", "123456");
        assertEquals("小满", again.getNickname());
        assertEquals("周末整理书架", again.getOne_line_intro());
        assertEquals(avatar, again.getAvatar());
        edit.onBackPressed();
        // Pressing back in the editor sets result code 999.
        assertEquals(999, shadowOf(edit).getResultCode());
        // The result is handed to the person screen by hand, with the editor's original intent as
        // the request.
        shadowOf(person).receiveResult(editIntent, 999, null);
        assertEquals("小满", name.getText().toString());
    }

    /**
     * Copies the stream into a byte array through a 4 KB buffer.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Stops as soon as read returns 0 or less; -1 marks the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
