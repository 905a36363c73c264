/*
 * Runs the game as an interactive session under Robolectric. Its one test, play, builds and starts
 * SDKMethod, reads standard input line by line, and turns each line into a call that Unity or
 * Android would make. After every line, report runs the main looper and prints any dialog or toast
 * that is new since the last report; lastDialog and lastToast keep the same one from printing
 * twice. The loop ends on quit, at the end of input, or when the activity is finishing, and the
 * activity is then paused, stopped and destroyed. A RuntimeException from a command is printed,
 * and the session goes on.
 */
package com.belvevik.survival.sniper.shooting;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Android's and Unity's part in one session: launches SDKMethod, then reads lines from standard
 * input and runs the main looper after each.
 * <pre>
 * ID [PARAMS]          Unity calls _invokeNative(ID, PARAMS)
 * initpay KEY SKUS     Unity calls InitGooglePay
 * buy SKU              Unity calls BuyInGooglePay
 * back | home          the back key | the home key
 * yes | no             the open dialog's positive | negative button
 * pause | resume       the activity goes to the background | comes back
 * wait MS              time passes
 * quit                 the activity is destroyed and the session ends
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
public class GameSession {
    private Dialog lastDialog;
    private Object lastToast;

    @Test
    public void play() throws Exception {
        // setup runs create, start and resume, so the game is in the foreground before the first
        // command.
        ActivityController<SDKMethod> controller = Robolectric.buildActivity(SDKMethod.class).setup();
        SDKMethod game = controller.get();
        System.out.println("SDKMethod started; type a command (see GameSession), quit to end.");
        // Prints any dialog or toast raised during startup before the first command is read.
        report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            // Splits into at most three words, so "initpay k a b" gives initpay, k and "a b", and
            // the SKU list keeps its spaces.
            String[] words = line.trim().split("\\s+", 3);
            String command = words[0];
            // A blank line is skipped without a report.
            if (command.isEmpty()) continue;
            // Quit leaves the loop before any report, straight to the teardown.
            if ("quit".equals(command)) break;
            try {
                if ("initpay".equals(command)) {
                    game.InitGooglePay(word(words, 1), word(words, 2));
                } else if ("buy".equals(command)) {
                    game.BuyInGooglePay(word(words, 1));
                } else if ("back".equals(command)) {
                    game.onBackPressed();
                } else if ("home".equals(command)) {
                    game.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
                } else if ("yes".equals(command) || "no".equals(command)) {
                    press("yes".equals(command) ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
                } else if ("pause".equals(command)) {
                    controller.pause();
                } else if ("resume".equals(command)) {
                    controller.resume();
                } else if ("wait".equals(command)) {
                    // Advances Robolectric's clock by the given milliseconds, running tasks that
                    // come due; "wait x" fails in parseLong and is printed as an error.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(word(words, 1))));
                } else {
                    // Takes everything after the id, so "2097154 main" passes "main", and a bare
                    // id passes an empty string.
                    String params = line.trim().substring(command.length()).trim();
                    // A command that is not a number fails in parseInt, so an unknown command is
                    // printed as an error.
                    game._invokeNative(Integer.parseInt(command), params);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            report();
            // A command such as back or yes may finish the activity, which ends the session
            // without waiting for quit.
            if (game.isFinishing()) {
                System.out.println("SDKMethod finished");
                break;
            }
        }
        controller.pause().stop().destroy();
    }

    /**
     * A missing word becomes an empty string instead of an index error.
     */
    private static String word(String[] words, int index) {
        return index < words.length ? words[index] : "";
    }

    /**
     * Only the latest dialog is tried, and only when it is a showing AlertDialog; its button of
     * the given kind is clicked.
     */
    private void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            System.out.println("no dialog open");
        }
    }

    /** Runs what was posted, then prints a dialog or toast that appeared. */
    private void report() {
        // Runs every task already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The identity check against lastDialog prints each dialog once, and a dialog that is no
        // longer showing is not printed.
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            // AlertDialog shows its text in android.R.id.message; a dialog without that view is
            // printed by its class name.
            TextView message = dialog.findViewById(android.R.id.message);
            System.out.println("dialog: " + (message != null ? message.getText() : dialog.getClass().getSimpleName()));
        }
        // The same identity check keeps a toast that is still the latest from printing again.
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
