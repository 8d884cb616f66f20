/*
 * Checks the message form built from a radio's message_config: the order, hints and input types of
 * its fields, the checks run before sending, the POST of the filled form, and the dialogs shown
 * for a thanks, a server error and a dropped connection. A MockWebServer serves the radio at
 * /applications/25 and records each /radios/84/sendEmail request in the sent queue. It answers
 * with sendReply, or drops the connection when sendReply is null. The radio's lang is fr, and the
 * texts are expected in French.
 */
package com.garbeno.abssstations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.InputType;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garbeno.abssstations.ui.main.MainActivity;
import com.garbeno.abssstations.ui.message.MessageFragment;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import es.radio.vidafm.R;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /** Radio 84 in French, its fields listed out of their order. */
    private static final String RADIOS = "{\"radios\":[{\"id\":84,\"name\":\"Radio Test\","
            + "\"lang\":\"fr\",\"firstColor\":\"102030\",\"secondColor\":\"405060\","
            + "\"iframe1\":\"https://www.example.com/test\",\"created_at\":1,\"updated_at\":2,"
            + "\"app_views\":[{\"id\":1,\"title\":\"Accueil\",\"dest_type\":\"home\",\"order\":1},"
            + "{\"id\":2,\"title\":\"Message\",\"dest_type\":\"message\",\"order\":2}],"
            + "\"message_config\":{\"id\":7,\"send_url\":\"unused\",\"send_email_fields\":["
            + field(3, "Votre message", "text", 1, 10, 0, 3, "text") + ","
            + field(1, "Nom", "text", 1, 0, 1, 1, "name") + ","
            + field(4, "T\u00e9l\u00e9phone", "tel", 0, 0, 1, 4, "phone") + ","
            + field(2, "E-mail", "email", 1, 0, 1, 2, "mail") + "]}}]}";

    private static final MockWebServer server = new MockWebServer();
    /**
     * The queue is thread-safe because the dispatcher adds to it on a server thread while the test
     * reads it on its own thread; poll with a timeout waits for a request to arrive.
     */
    private static final BlockingQueue<RecordedRequest> sent = new LinkedBlockingQueue<>();
    /**
     * volatile so the dispatcher's thread sees the value the test sets. null means drop the
     * connection instead of answering.
     */
    private static volatile String sendReply;

    /**
     * Builds one send_email_fields entry. mandatory and singleLine are sent as 0 or 1, and order,
     * not the entry's place in the list, decides where the field appears on screen.
     */
    private static String field(int id, String title, String type, int mandatory, int minLength,
            int singleLine, int order, String param) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"type\":\"" + type
                + "\",\"mandatory\":" + mandatory + ",\"min_length\":" + minLength
                + ",\"single_line\":" + singleLine + ",\"order\":" + order
                + ",\"param_name\":\"" + param + "\"}";
    }

    @BeforeClass
    public static void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/applications/25")) {
                    return new MockResponse().setBody(RADIOS);
                }
                // Each send request is recorded before it is answered, so tests can count and
                // inspect the requests.
                if (request.getPath().equals("/radios/84/sendEmail")) {
                    sent.add(request);
                    // DISCONNECT_AT_START closes the socket without any response, so the app's
                    // request fails.
                    return sendReply == null
                            ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                            : new MockResponse().setBody(sendReply);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("radios.api.url", server.url("/").toString());
    }

    @Before
    public void clearOutbox() {
        sent.clear();
        // Each test starts with an empty outbox and a code 200 reply, the success case.
        sendReply = "{\"code\":200}";
    }

    @Test
    public void filledFormIsPostedForTheRadioAndThanked() throws Exception {
        ActivityController<MainActivity> controller = AppRunner.launch();
        MainActivity main = controller.get();
        // The rows come back in layout order, which follows each field's order: Nom (1), E-mail
        // (2), Votre message (3), Téléphone (4).
        List<TextInputLayout> rows = openForm(main);

        List<String> hints = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        for (TextInputLayout row : rows) {
            hints.add(row.getHint().toString());
            types.add(row.getEditText().getInputType());
        }
        assertEquals(Arrays.asList("Nom", "E-mail", "Votre message", "T\u00e9l\u00e9phone"), hints);
        int text = InputType.TYPE_CLASS_TEXT;
        // The input types follow each field's type and single_line setting. The text fields get
        // sentence capitals, the message with single_line 0 adds MULTI_LINE, the email field gets
        // the email variation, and tel gets the phone class alone.
        assertEquals(Arrays.asList(text | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                text | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                text | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                InputType.TYPE_CLASS_PHONE), types);
        Button send = sendButton(main);
        assertEquals("Envoyer", send.getText().toString());

        rows.get(0).getEditText().setText("Ana");
        rows.get(1).getEditText().setText("ana@example.com");
        rows.get(2).getEditText().setText("Bonjour la radio");
        send.performClick();

        // The send click shows a progress dialog at once, before the server has answered.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertFalse(AppRunner.findAll(progress.getWindow().getDecorView(), ProgressBar.class).isEmpty());
        // Waits up to 20 s of real time for the POST to reach the server; poll returns null on
        // time-out.
        RecordedRequest request = sent.poll(20, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        Map<String, String> expected = new HashMap<>();
        expected.put("name", "Ana");
        expected.put("mail", "ana@example.com");
        expected.put("text", "Bonjour la radio");
        expected.put("phone", "");
        // Each field is sent under its param_name, and the empty optional phone field is still
        // sent with an empty value.
        assertEquals(expected, form(request.getBody().readUtf8()));

        // resultMessage skips the progress dialog, so this waits for the result. By then the
        // progress dialog has closed and every field has been emptied.
        assertEquals("Merci pour votre message.", AppRunner.idleFor("the result dialog", MessageTest::resultMessage));
        assertFalse(progress.isShowing());
        for (TextInputLayout row : rows) {
            assertEquals("", row.getEditText().getText().toString());
        }

        // The thanks show once: the form recreated with the screen shows no dialog again.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // recreate destroys and rebuilds the activity as a configuration change would. The count
        // of shown dialogs must stay the same, so the thanks do not show a second time.
        controller.recreate();
        AppRunner.idleUntil("the recreated form", () -> sendButton(controller.get()).isShown());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void failedChecksShowTheirErrorsAndSendNothing() {
        MainActivity main = AppRunner.launch().get();
        List<TextInputLayout> rows = openForm(main);

        // The name is left empty although it is mandatory, the email has no domain, and the
        // message has five characters against a minimum of 10. The phone also stays empty, but it
        // is optional.
        rows.get(1).getEditText().setText("ana@");
        rows.get(2).getEditText().setText("Court");
        sendButton(main).performClick();
        // The errors are set on the looper, so this waits for the first one before reading all
        // four.
        AppRunner.idleUntil("the errors", () -> rows.get(0).getError() != null);

        assertEquals("obligatoire", rows.get(0).getError().toString());
        assertEquals("E-mail invalide", rows.get(1).getError().toString());
        assertEquals("Min: 10", rows.get(2).getError().toString());
        assertNull(rows.get(3).getError());
        // Neither a progress dialog nor a request appears: the checks stop the send before
        // anything reaches the server.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(sent.isEmpty());
    }

    @Test
    public void answerOtherThan200OrNoAnswerShowsTheErrorDialog() {
        // Set before launch; the dispatcher reads it when the send arrives.
        sendReply = "{\"code\":500}";
        MainActivity main = AppRunner.launch().get();
        List<TextInputLayout> rows = openForm(main);

        rows.get(0).getEditText().setText("Ana");
        rows.get(1).getEditText().setText("ana@example.com");
        rows.get(2).getEditText().setText("Bonjour la radio");
        sendButton(main).performClick();

        assertEquals("Erreur. Veuillez r\u00e9essayer plus tard.",
                AppRunner.idleFor("the result dialog", MessageTest::resultMessage));
        // One tap makes exactly one request; the error answer is not retried.
        assertEquals(1, sent.size());

        ShadowDialog.getLatestDialog().dismiss();
        // null makes the dispatcher drop the next connection, so the second tap gets no answer at
        // all and still shows the same error dialog.
        sendReply = null;
        sendButton(main).performClick();
        assertEquals("Erreur. Veuillez r\u00e9essayer plus tard.",
                AppRunner.idleFor("the second result dialog", MessageTest::resultMessage));
    }

    /** Taps the Message tab and waits for the radio's four rows. */
    private static List<TextInputLayout> openForm(MainActivity main) {
        AppRunner.tapTab(main, "Message");
        // Waits for a MessageFragment whose view holds four input rows, the first with its hint
        // set, which shows that the rows were built from the loaded config.
        return AppRunner.idleFor("the form rows", () -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
            if (!(shown instanceof MessageFragment) || shown.getView() == null) {
                return null;
            }
            List<TextInputLayout> rows = AppRunner.findAll(shown.getView(), TextInputLayout.class);
            return rows.size() == 4 && rows.get(0).getHint() != null ? rows : null;
        });
    }

    private static Button sendButton(MainActivity main) {
        // Returns the first Button in the fragment's view; the container must already show a
        // fragment that has a view.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        return AppRunner.findAll(shown.getView(), Button.class).get(0);
    }

    /** The message of the shown dialog that has one (the result dialog), else null. */
    private static String resultMessage() {
        // getLatestDialog returns the last dialog created, which may be the progress dialog or the
        // result. Only a showing dialog with a message text and no ProgressBar counts as the
        // result.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return dialog != null && dialog.isShowing() && message != null
                && AppRunner.findAll(dialog.getWindow().getDecorView(), ProgressBar.class).isEmpty()
                ? message.getText().toString() : null;
    }

    /**
     * Parses a URL-encoded form body into a map; a repeated name keeps its last value.
     */
    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> values = new HashMap<>();
        for (String pair : body.split("&")) {
            // The limit of -1 keeps an empty value, so "phone=" splits into "phone" and "" instead
            // of a single element that would make parts[1] throw.
            String[] parts = pair.split("=", -1);
            values.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
        }
        return values;
    }
}
