/*
 * Stand-in for the unserved meeting SDK's base screen (us.zoom.androidlib.app); it adds nothing that
 * the app calls to AppCompatActivity.
 */
package us.zoom.androidlib.app;

import androidx.appcompat.app.AppCompatActivity;

public class ZMActivity extends AppCompatActivity {
}
