/*
 * Runs the app inside a Robolectric test as an interactive session. After the media player is set
 * up and the launcher activity is started through Host, each line of standard input is split into
 * a command word and up to two arguments. That line is handed to the matching Host call and
 * followed by a print of the current screen. The session ends at end of input or at a line that
 * reads quit.
 */
package com.ixvoro.moheng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;

/**
 * The start command: runs the app from its launcher under Robolectric and reads one command a
 * line: tap ID [N], swipe ID [N], pull ID [N], type ID TEXT, marker MAPID N, photo [FILE],
 * wait SECONDS, server down|up, back, show, shot FILE.png, quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void run() throws Exception {
        Host host = new Host();
        // The device plays every track the app asks for: five minutes each.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(300000, 100);
            }
        });
        Bed.inRange();
        host.start(Main2Activity.class);
        System.out.print(host.show());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            // A limit of three keeps everything after the second space as one word, so "type ID
            // hello world" passes "hello world" intact.
            String[] words = line.trim().split(" ", 3);
            try {
                switch (words[0]) {
                    case "tap":
                        // Without a count the index passed is 0; "tap ID 2" passes 2, and a
                        // non-numeric count throws NumberFormatException, which the catch below
                        // prints.
                        host.tap(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
                        break;
                    case "swipe":
                        host.swipe(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
                        break;
                    case "pull":
                        host.pull(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
                        break;
                    case "photo":
                        // Taking the path from the sixth character, past "photo ", keeps any
                        // spaces in it, which words[1] would cut off; with no path, null is
                        // passed.
                        host.photo(words.length > 1 ? new File(line.trim().substring(6)) : null);
                        break;
                    case "type":
                        host.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "marker":
                        host.tapMarker(words[1], Integer.parseInt(words[2]));
                        break;
                    case "wait":
                        // Fractional seconds are allowed: "wait 1.5" idles 1500 ms.
                        host.idleFor(Duration.ofMillis((long) (Double.parseDouble(words[1]) * 1000)));
                        break;
                    case "server":
                        // Any word but down, such as up, sets the server up again.
                        Host.server().down = words[1].equals("down");
                        break;
                    case "back":
                        host.back();
                        break;
                    case "shot":
                        host.shot(words[1]);
                        break;
                    case "show":
                        host.settle();
                        break;
                    default:
                        System.out.println("commands: tap ID [N], swipe ID [N], pull ID [N], type ID TEXT, marker MAPID N, photo [FILE], wait SECONDS, server down|up, back, show, shot FILE.png, quit");
                        // Skips the screen print, so an unknown command prints only this help.
                        continue;
                }
            } catch (RuntimeException | IOException e) {
                // A missing word or a bad number throws a RuntimeException; it is printed and the
                // loop goes on with the next line.
                System.out.println("error: " + e);
            }
            // Also runs after an error, showing what the failed command left on screen.
            System.out.print(host.top() == null ? "no activity\n" : host.show());
        }
    }
}
