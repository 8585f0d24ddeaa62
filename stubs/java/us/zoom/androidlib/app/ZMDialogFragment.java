/*
 * Stand-in for the unserved meeting SDK's base dialog fragment (us.zoom.androidlib.app); it adds
 * nothing that the app calls to DialogFragment.
 */
package us.zoom.androidlib.app;

import androidx.fragment.app.DialogFragment;

public class ZMDialogFragment extends DialogFragment {
}
