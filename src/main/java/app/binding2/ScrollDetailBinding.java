/*
 * Holds typed references to a scrollable detail screen under a ScrollView root. The screen has two
 * icon cards with their containers and icons, info and detail layouts, an expandable description,
 * an avatar, name, status and date texts, and an embedded card. bind resolves each view by a fixed
 * id and throws on the first missing one. It then finds the embedded card's root and binds it with
 * NestedCardBinding.bind, so one call validates both layouts. The inflate overloads inflate a
 * fixed layout and delegate to bind, and getRoot returns the ScrollView.
 */
package app.binding2;

import android.view.View;

public final class ScrollDetailBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Exposed only through getRoot, typed as ScrollView.
     */
    private final android.widget.ScrollView rootView;
    /**
     * Holds the embedded card's binding rather than its root view; the root is reachable as
     * footerBinding.getRoot().
     */
    public final app.binding2.NestedCardBinding footerBinding;
    public final android.view.View headerDivider;
    public final android.widget.ImageView firstCardIcon;
    public final android.widget.RelativeLayout firstCardContainer;
    /**
     * IconTextCard is matched by cast on assignment, so a view of another class under its id
     * throws ClassCastException.
     */
    public final com.alvivel.android.student.view.IconTextCard firstCard;
    public final android.widget.ImageView secondCardIcon;
    public final android.widget.RelativeLayout secondCardContainer;
    public final com.alvivel.android.student.view.IconTextCard secondCard;
    public final android.widget.LinearLayout detailLayout;
    public final android.widget.LinearLayout infoLayout;
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    public final com.alvivel.android.student.view.ExpandableTextView descriptionText;
    public final android.widget.TextView nameText;
    public final android.widget.TextView statusText;
    public final android.widget.TextView dateText;

    /**
     * The parameter order differs from the field order (dateText comes before statusText here),
     * and bind must pass its arguments in this parameter order. Several parameters share a type,
     * so a swap would compile silently.
     */
    private ScrollDetailBinding(
            @androidx.annotation.NonNull 
            android.widget.ScrollView rootView, 
            @androidx.annotation.NonNull 
            android.view.View headerDivider, 
            @androidx.annotation.NonNull 
            com.alvivel.android.student.view.IconTextCard firstCard, 
            @androidx.annotation.NonNull 
            android.widget.RelativeLayout firstCardContainer, 
            @androidx.annotation.NonNull 
            android.widget.ImageView firstCardIcon, 
            @androidx.annotation.NonNull 
            com.alvivel.android.student.view.IconTextCard secondCard, 
            @androidx.annotation.NonNull 
            android.widget.RelativeLayout secondCardContainer, 
            @androidx.annotation.NonNull 
            android.widget.ImageView secondCardIcon, 
            @androidx.annotation.NonNull 
            android.widget.LinearLayout infoLayout, 
            @androidx.annotation.NonNull 
            android.widget.LinearLayout detailLayout, 
            @androidx.annotation.NonNull 
            com.alvivel.android.student.view.ExpandableTextView descriptionText, 
            @androidx.annotation.NonNull 
            de.hdodenhof.circleimageview.CircleImageView avatarImage, 
            @androidx.annotation.NonNull 
            android.widget.TextView nameText, 
            @androidx.annotation.NonNull 
            android.widget.TextView dateText, 
            @androidx.annotation.NonNull 
            android.widget.TextView statusText, 
            @androidx.annotation.NonNull 
            app.binding2.NestedCardBinding footerBinding
    ) {
        this.rootView = rootView;
        this.headerDivider = headerDivider;
        this.firstCard = firstCard;
        this.firstCardContainer = firstCardContainer;
        this.firstCardIcon = firstCardIcon;
        this.secondCard = secondCard;
        this.secondCardContainer = secondCardContainer;
        this.secondCardIcon = secondCardIcon;
        this.infoLayout = infoLayout;
        this.detailLayout = detailLayout;
        this.descriptionText = descriptionText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.footerBinding = footerBinding;
    }

    /**
     * Find the source views and bind it to the binding object.
     * @param rootView of layout view.
     * @return the newly created the Binding object.
     */
    @androidx.annotation.NonNull
    public static ScrollDetailBinding bind(
            @androidx.annotation.NonNull 
            View rootView
    ) {
        // id is reused for each lookup, so the error message always names the view that just
        // failed.
        int id;
        id = 2131296983;
        // A plain View target accepts any view class, so only absence fails this lookup.
        android.view.View headerDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (headerDivider == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131296984;
        // Each card, its container and its icon are separate lookups, and nesting between them is
        // not checked.
        com.alvivel.android.student.view.IconTextCard firstCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (firstCard == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131296985;
        android.widget.RelativeLayout firstCardContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (firstCardContainer == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131296986;
        android.widget.ImageView firstCardIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (firstCardIcon == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131296987;
        com.alvivel.android.student.view.IconTextCard secondCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (secondCard == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131296988;
        android.widget.RelativeLayout secondCardContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (secondCardContainer == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131296989;
        android.widget.ImageView secondCardIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (secondCardIcon == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        // infoLayout and detailLayout are both LinearLayouts. Swapping their ids would compile and
        // still bind without error.
        id = 2131296990;
        android.widget.LinearLayout infoLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (infoLayout == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297238;
        android.widget.LinearLayout detailLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (detailLayout == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297253;
        // Cast on assignment, so this id must resolve to an ExpandableTextView and not to a plain
        // TextView.
        com.alvivel.android.student.view.ExpandableTextView descriptionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131298097;
        de.hdodenhof.circleimageview.CircleImageView avatarImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131298101;
        android.widget.TextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131298148;
        // dateText is looked up before statusText, matching the constructor's parameter order
        // rather than the field order.
        android.widget.TextView dateText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (dateText == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131298312;
        android.widget.TextView statusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131298407;
        // This view is kept only long enough to bind it. It must be a ConstraintLayout containing
        // every child that NestedCardBinding.bind requires, or that bind throws.
        android.view.View footerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (footerView == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        // Runs only after every outer view was found. The nested bind searches inside footerView
        // alone, and a failure there throws from NestedCardBinding with the card's resource name.
        app.binding2.NestedCardBinding footerBinding = app.binding2.NestedCardBinding.bind(footerView);
        // The root is cast to ScrollView last, after the nested bind, so a wrong root type is
        // reported only once all views were found.
        return new ScrollDetailBinding((android.widget.ScrollView) rootView, headerDivider, firstCard, firstCardContainer, firstCardIcon, secondCard, secondCardContainer, secondCardIcon, infoLayout, detailLayout, descriptionText, avatarImage, nameText, dateText, statusText, footerBinding);
    }

    /**
     * Inflate and bind the layout view by layout inflater.
     * @param inflater of layout inflater.
     * @return the newly created the Binding object.
     */
    @androidx.annotation.NonNull
    public static ScrollDetailBinding inflate(
            @androidx.annotation.NonNull 
            android.view.LayoutInflater inflater
    ) {
        // Inflates without a parent, so the root is neither given container layout params nor
        // attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate and bind the layout view by layout inflater.
     * @param inflater of layout inflater.
     * @param container of view group.
     * @param attachToRoot of inflate to root.
     * @return the newly created the Binding object.
     */
    @androidx.annotation.NonNull
    public static ScrollDetailBinding inflate(
            @androidx.annotation.NonNull 
            android.view.LayoutInflater inflater, 
            @androidx.annotation.Nullable 
            android.view.ViewGroup container, 
            boolean attachToRoot
    ) {
        // Inflates detached so that attaching stays under the explicit check below.
        View rootView = inflater.inflate(2131492962, container,
                                                      false);
        // A null container with attachToRoot true fails on this addView call.
        if (attachToRoot) {
            container.addView(rootView);
        }
        // bind runs after the attach, so a missing view throws with the root already added to the
        // container.
        return bind(rootView);
    }

    @Override
    public android.widget.ScrollView getRoot() {
        return rootView;
    }
}
