/*
 * Binds the settings screen, a ScrollView root, to typed references for its fifteen child views:
 * text views, icon cells and one terms entry view. bind checks every child in a fixed sequence and
 * stops at the first id that resolves to nothing, throwing a NullPointerException that names that
 * id's resource; no instance is created in that case. Either inflate overload inflates the layout
 * and delegates to bind, so a caller gets the same guarantee whichever entry point it uses. The
 * binding only stores references and adds no listeners or text.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.NormalCellWithIcon;
import com.alvivel.android.student.view.TermsEntryView;

public final class SettingsBinding implements androidx.viewbinding.ViewBinding {
    public final TextView headerText;
    /**
     * Ten of the fields share the NormalCellWithIcon class, and each is cast to it in bind, so a
     * cell id pointing at another class throws ClassCastException.
     */
    public final NormalCellWithIcon accountCell;
    public final NormalCellWithIcon passwordCell;
    public final NormalCellWithIcon phoneCell;
    public final NormalCellWithIcon emailCell;
    public final TextView sectionTitle;
    public final TextView footerText;
    public final NormalCellWithIcon aboutCell;
    public final NormalCellWithIcon helpCell;
    public final TermsEntryView termsEntry;
    public final TextView versionText;
    public final NormalCellWithIcon logoutCell;
    public final NormalCellWithIcon feedbackCell;
    public final NormalCellWithIcon rateCell;
    public final NormalCellWithIcon shareCell;
    /**
     * Typed ScrollView because bind casts the root to that class; getRoot returns this field, not
     * a looked-up child.
     */
    private final ScrollView rootView;

    /**
     * Private so that instances come only from bind, which makes sure every argument is non-null.
     */
    private SettingsBinding(ScrollView rootView, TextView headerText,
            NormalCellWithIcon accountCell, NormalCellWithIcon passwordCell,
            NormalCellWithIcon phoneCell, NormalCellWithIcon emailCell, TextView sectionTitle,
            TextView footerText, NormalCellWithIcon aboutCell, NormalCellWithIcon helpCell,
            TermsEntryView termsEntry, TextView versionText, NormalCellWithIcon logoutCell,
            NormalCellWithIcon feedbackCell, NormalCellWithIcon rateCell,
            NormalCellWithIcon shareCell) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.accountCell = accountCell;
        this.passwordCell = passwordCell;
        this.phoneCell = phoneCell;
        this.emailCell = emailCell;
        this.sectionTitle = sectionTitle;
        this.footerText = footerText;
        this.aboutCell = aboutCell;
        this.helpCell = helpCell;
        this.termsEntry = termsEntry;
        this.versionText = versionText;
        this.logoutCell = logoutCell;
        this.feedbackCell = feedbackCell;
        this.rateCell = rateCell;
        this.shareCell = shareCell;
    }

    public static SettingsBinding bind(View view) {
        int viewId;

        // The sequence of checks follows the field order; viewId is reassigned before each lookup
        // so it names the current one whenever a break leaves the block.
        missingId: {
            viewId = R.id.header_text;
            TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.header_text);
            if (headerText == null) break missingId;

            viewId = R.id.account_cell;
            NormalCellWithIcon accountCell = (NormalCellWithIcon) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.account_cell);
            if (accountCell == null) break missingId;

            viewId = R.id.password_cell;
            NormalCellWithIcon passwordCell = (NormalCellWithIcon) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.password_cell);
            if (passwordCell == null) break missingId;

            viewId = R.id.phone_cell;
            NormalCellWithIcon phoneCell = (NormalCellWithIcon) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.phone_cell);
            if (phoneCell == null) break missingId;

            viewId = R.id.email_cell;
            NormalCellWithIcon emailCell = (NormalCellWithIcon) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.email_cell);
            if (emailCell == null) break missingId;

            viewId = R.id.section_title;
            TextView sectionTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.section_title);
            if (sectionTitle == null) break missingId;

            viewId = R.id.footer_text;
            TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.footer_text);
            if (footerText == null) break missingId;

            viewId = R.id.about_cell;
            NormalCellWithIcon aboutCell = (NormalCellWithIcon) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.about_cell);
            if (aboutCell == null) break missingId;

            viewId = R.id.help_cell;
            NormalCellWithIcon helpCell = (NormalCellWithIcon) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.help_cell);
            if (helpCell == null) break missingId;

            // termsEntry is the one lookup cast to TermsEntryView; if it is absent after the nine
            // checks above succeed, the exception names terms_entry.
            viewId = R.id.terms_entry;
            TermsEntryView termsEntry = (TermsEntryView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.terms_entry);
            if (termsEntry == null) break missingId;

            viewId = R.id.version_text;
            TextView versionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.version_text);
            if (versionText == null) break missingId;

            viewId = R.id.logout_cell;
            NormalCellWithIcon logoutCell = (NormalCellWithIcon) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.logout_cell);
            if (logoutCell == null) break missingId;

            viewId = R.id.feedback_cell;
            NormalCellWithIcon feedbackCell = (NormalCellWithIcon) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.feedback_cell);
            if (feedbackCell == null) break missingId;

            viewId = R.id.rate_cell;
            NormalCellWithIcon rateCell = (NormalCellWithIcon) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rate_cell);
            if (rateCell == null) break missingId;

            viewId = R.id.share_cell;
            NormalCellWithIcon shareCell = (NormalCellWithIcon) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.share_cell);
            if (shareCell == null) break missingId;

            // All fifteen lookups succeeded here, so the constructor receives no null reference;
            // the root cast needs a ScrollView root.
            return new SettingsBinding((ScrollView) view, headerText, accountCell, passwordCell, phoneCell, emailCell, sectionTitle, footerText, aboutCell, helpCell, termsEntry, versionText, logoutCell, feedbackCell, rateCell, shareCell);
        }

        // Any break lands here; for example, with logout_cell missing, viewId is R.id.logout_cell
        // and the message names that resource, while later ids such as feedback_cell are never
        // checked.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attach is always false here so the inflater returns the ScrollView root; when
        // attachToParent is true, parent must be non-null for the addView call that follows.
        View view = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
