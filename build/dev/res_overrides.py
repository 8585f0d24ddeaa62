"""Hand-written values for gen_res.py: the start chain (splash, privacy consent, guide, main tabs)."""

# names for numeric ids that the code fixes: (type, value) -> name
FIXED_NAMES = {
    ('id', 2131296588): 'cl_root',                 # SplashActivity: content view padded by EdgeToEdgeUtil
    ('id', 2131297574): 'first_icon',
    ('id', 2131297575): 'second_icon',
    ('id', 2131298148): 'tip_label',               # ConstraintGroupBinding.label (splash)
    ('string', 2131886496): 'login_type_visitor',  # GuideActivity: LogCollector.login channel
    ('string', 2131887243): 'wechat_login_failed',
    ('string', 2131887272): 'user_info_load_failed',
    ('style', 2131951639): 'CustomDialogStyle',
    ('string', 2131886848): 'course_empty_no_class',
    ('string', 2131887028): 'join_class',
    ('string', 2131887226): 'course_empty_no_lesson',
    ('string', 2131887639): 'tab_course_title',
    ('string', 2131887213): 'exam_entry',
    ('string', 2131887177): 'unclosed_homework_count',
    ('id', 2131296882): 'ptr_layout_find',
    ('string', 2131886121): 'login_by_password',      # LoginActivity: password-mode title / switch link
    ('string', 2131887797): 'error_third_user_already_bind',
}

ROOT_IDS = {'constraint_group': 'cl_root'}

# views that only a left-out binding of a class that no longer uses it looks up (the left-out class
# would break inflating the layout): (layout, id)
DROP_VIEWS = {('layout_knowledge_share', 'share_agency_info'), ('view_badge_share', 'share_agency_info')}

STRINGS = {
    'app_name': 'Alvivel Student',
    'login_type_visitor': 'visitor',
    'wechat_login_failed': 'WeChat sign-in failed. Please try again.',
    'user_info_load_failed': 'Could not load your account. Please try again.',
    'login_expire_tip': 'Your login has expired. Please log in again.',
    'login_recover_data_failed': 'Could not restore your data. Please log in again.',
    'login_privacy_not_agreed_tip': 'Please read and agree to the privacy policy first.',
    'privacy_policy_title': 'Privacy Policy',
    'privacy_policy_content': 'Welcome! Before you start, please read the %1$s and the %2$s. They explain what information we collect, how we use it and how we keep it safe. Tap "Agree" to accept them and continue.',
    'privacy_policy_again_title': 'We need your consent',
    'privacy_policy_again_content': 'Without your consent to the %1$s and the %2$s the app cannot be used. You can read them again before you decide.',
    'privacy_agree': 'Agree',
    'privacy_disagree': 'Disagree',
    'privacy_exit': 'Exit',
    'service_terms': 'Terms of Service',
    'eula': 'End User License Agreement',
    'course_empty_no_class': 'You have not joined a class yet',
    'join_class': 'Join a class',
    'course_empty_no_lesson': 'No lessons yet',
    'tab_course_title': 'My Courses',
    'exam_entry': 'Exams',
    'unclosed_homework_count': '%1$s homework tasks to finish',
    'login_by_password': 'Log in with password',
    'error_third_user_already_bind': 'This WeChat account is already bound to another account.',
    'terms_entry_agree': 'I have read and agree to',
    # in-app links (router): ASRouterActivity rewrites universal links to app_scheme://app_authority,
    # which app.router.Router accepts through api_student_host_scheme/api_student_host
    'app_scheme': 'alvivel', 'api_student_host_scheme': 'alvivel', 'student_scheme': 'alvivel',
    'app_authority': 'student', 'api_student_host': 'student', 'student_host': 'student',
    'universal_link_host': 'www.alvivel.example', 'third_path_prefix': '/app',
}

VIEW_TEXTS = {
    'login_btn': 'Log in', 'go_login': 'Log in', 'register_btn': 'Sign up', 'register': 'Sign up',
    'try_btn': 'Try it first', 'tryUse': 'Try it first', 'tip_label': 'Tap to continue',
    'tv_title': 'Privacy Policy', 'tv_policy_content': 'Please read the privacy policy.',
    'bottom_action_home_label': 'Courses', 'bottom_action_message_label': 'Self-study', 'bottom_action_me_label': 'Me',
    'tv_tab_course': 'Courses', 'tv_tab_selfstudy': 'Self-study', 'tv_tab_me': 'Me',
    'noLessonView': 'No upcoming lessons', 'schoolName': '',
}

BOOLS = {'system_detection_network': True}

COLORS = {'white': '#FFFFFF', 'transparent': '#00000000', 'black': '#212121'}

# the app themes; the manifest's application uses AppTheme
EXTRA_STYLES = {
    'AppTheme': ('Theme.AppCompat.Light.NoActionBar', {'colorPrimary': '#1E88E5', 'colorPrimaryDark': '#1565C0',
                                                       'colorAccent': '#FF7043', 'android:windowBackground': '@android:color/white'}),
}

MENUS = {'menu_mall': [('action_coin_guide_chinese', 'Coin guide')]}

FULL_LAYOUTS = {'constraint_group'}

# app.base2.BaseActivity: the frame every page stands on (title bar with back icon, title and an
# action area; below it the thin bar that hideToolbar hides; content container; empty view)
LAYOUTS = dict(globals().get('LAYOUTS', {}))
LAYOUTS['activity_base_page'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.coordinatorlayout.widget.CoordinatorLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:id="@+id/coordinator_layout" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.google.android.material.appbar.AppBarLayout android:id="@+id/app_bar" android:layout_width="match_parent" android:layout_height="wrap_content" android:background="#FFFFFF">
        <androidx.appcompat.widget.Toolbar android:id="@+id/toolbar" android:layout_width="match_parent" android:layout_height="56dp" app:contentInsetStart="0dp" app:contentInsetEnd="0dp">
            <FrameLayout android:layout_width="match_parent" android:layout_height="match_parent">
                <LinearLayout android:layout_width="wrap_content" android:layout_height="match_parent" android:layout_gravity="start|center_vertical" android:gravity="center_vertical"><ImageView android:id="@+id/back_icon" android:layout_width="48dp" android:layout_height="48dp" android:padding="12dp" android:src="@drawable/ic_back" android:contentDescription="Back"/></LinearLayout>
                <TextView android:id="@+id/title_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center" android:maxWidth="240dp" android:singleLine="true" android:ellipsize="end" android:textSize="18sp" android:textColor="#212121"/>
                <LinearLayout android:id="@+id/header_view" android:layout_width="wrap_content" android:layout_height="match_parent" android:layout_gravity="end|center_vertical" android:gravity="center_vertical" android:orientation="horizontal" android:paddingEnd="12dp" android:visibility="gone">
                    <ImageView android:id="@+id/action_icon" android:layout_width="32dp" android:layout_height="32dp" android:visibility="gone" android:contentDescription="Action"/>
                    <TextView android:id="@+id/status_message" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="14sp" android:textColor="#212121"/>
                </LinearLayout>
            </FrameLayout>
        </androidx.appcompat.widget.Toolbar>
        <LinearLayout android:id="@+id/bar_view" android:layout_width="match_parent" android:layout_height="1dp" android:orientation="vertical"/>
    </com.google.android.material.appbar.AppBarLayout>
    <FrameLayout android:id="@+id/content_container" android:layout_width="match_parent" android:layout_height="match_parent" app:layout_behavior="@string/appbar_scrolling_view_behavior"/>
    <LinearLayout android:id="@+id/empty_layout" android:layout_width="match_parent" android:layout_height="match_parent" android:gravity="center" android:orientation="vertical" android:padding="24dp" android:visibility="gone" app:layout_behavior="@string/appbar_scrolling_view_behavior">
        <TextView android:id="@+id/empty_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="Nothing here yet" android:textSize="16sp" android:textColor="#757575"/>
    </LinearLayout>
</androidx.coordinatorlayout.widget.CoordinatorLayout>
'''

# screens (NoviceWelcomeActivity through RadioFormBinding): the welcome form; the gender radios
# carry a start icon whose alpha the screen switches, the error text starts empty
LAYOUTS['view_student_info_form'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#1E88E5">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="24dp">
        <ImageView android:id="@+id/labelImg" android:layout_width="64dp" android:layout_height="64dp" android:layout_gravity="center_horizontal" android:src="@drawable/placeholder_image" android:contentDescription="Welcome"/>
        <TextView android:id="@+id/tvLabel" android:layout_width="match_parent" android:layout_height="wrap_content" android:paddingTop="12dp" android:paddingBottom="12dp" android:gravity="center" android:textSize="16sp" android:textColor="#FFFFFF"/>
        <com.alvivel.android.student.view.BaseAlo7EditText android:id="@+id/inputName" android:layout_width="match_parent" android:layout_height="wrap_content" android:hint="Chinese name"/>
        <com.alvivel.android.student.view.BaseAlo7EditText android:id="@+id/inputEmail" android:layout_width="match_parent" android:layout_height="wrap_content" android:hint="English name"/>
        <com.alvivel.android.student.view.BaseAlo7EditText android:id="@+id/inputPhone" android:layout_width="match_parent" android:layout_height="wrap_content" android:hint="Birthday"/>
        <RadioGroup android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:paddingTop="8dp">
            <RadioButton android:id="@+id/rbMBoy" android:layout_width="0dp" android:layout_weight="1" android:layout_height="wrap_content" android:button="@null" android:drawableStart="@drawable/placeholder_image" android:drawablePadding="8dp" android:text="Boy" android:textColor="#80FFFFFF"/>
            <RadioButton android:id="@+id/rdbGirl" android:layout_width="0dp" android:layout_weight="1" android:layout_height="wrap_content" android:button="@null" android:drawableStart="@drawable/placeholder_image" android:drawablePadding="8dp" android:text="Girl" android:textColor="#80FFFFFF"/>
        </RadioGroup>
        <TextView android:id="@+id/describeText" android:layout_width="match_parent" android:layout_height="wrap_content" android:paddingTop="8dp" android:textColor="#FFCDD2"/>
        <Button android:id="@+id/btRegister" android:layout_width="match_parent" android:layout_height="48dp" android:layout_marginTop="16dp" android:text="Done"/>
        <TextView android:id="@+id/btChoose" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center" android:padding="8dp" android:textColor="#FFFFFF"/>
    </LinearLayout>
</androidx.constraintlayout.widget.ConstraintLayout>
'''

# com.alvivel.android.student.activity.BaseActivity2: title bar (back, title, right action) over the content
LAYOUTS['activity_base_titled'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <LinearLayout android:id="@+id/header_view" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
        <LinearLayout android:id="@+id/title_bar" android:layout_width="match_parent" android:layout_height="56dp" android:gravity="center_vertical" android:orientation="horizontal" android:background="#FFFFFF">
            <ImageView android:id="@+id/title_left_view" android:layout_width="48dp" android:layout_height="48dp" android:padding="12dp" android:src="@drawable/ic_back" android:contentDescription="Back"/>
            <TextView android:id="@+id/title_text" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:gravity="center" android:singleLine="true" android:ellipsize="end" android:textSize="18sp" android:textColor="#212121"/>
            <ImageView android:id="@+id/right_icon_view" android:layout_width="32dp" android:layout_height="32dp" android:visibility="gone" android:contentDescription="Action"/>
            <TextView android:id="@+id/right_text_view" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="8dp" android:paddingEnd="12dp" android:textSize="14sp" android:textColor="#1E88E5"/>
            <TextView android:id="@+id/right_sub_view" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingEnd="12dp" android:textSize="12sp" android:textColor="#757575" android:visibility="gone"/>
        </LinearLayout>
    </LinearLayout>
    <FrameLayout android:id="@+id/content_view" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"/>
</LinearLayout>
'''

# screens (MainActivity): the pager fills the content; the bottom tabs sit in the strip that
# addBottomTabPadding keeps free at the bottom of the page's coordinator layout
LAYOUTS['activity_main'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.alvivel.android.student.view.TabViewPager android:id="@+id/view_pager" android:layout_width="match_parent" android:layout_height="match_parent"/>
</FrameLayout>
'''
LAYOUTS['view_bottom_tab_padding'] = '''<?xml version="1.0" encoding="utf-8"?>
<com.alvivel.android.student.view.BottomTabView xmlns:android="http://schemas.android.com/apk/res/android" android:id="@+id/bottom_tab" android:layout_width="match_parent" android:layout_height="@dimen/bottom_tab_height" android:layout_gravity="bottom" android:orientation="horizontal"/>
'''
_TAB = '''    <androidx.constraintlayout.widget.ConstraintLayout android:id="@+id/bottom_action_%(n)s" android:layout_width="0dp" android:layout_height="match_parent" android:layout_weight="1">
        <com.airbnb.lottie.LottieAnimationView android:id="@+id/bottom_action_%(n)s_icon" android:layout_width="24dp" android:layout_height="24dp" app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent" app:layout_constraintBottom_toTopOf="@id/bottom_action_%(n)s_label" app:layout_constraintVertical_chainStyle="packed"/>
        <TextView android:id="@+id/bottom_action_%(n)s_label" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="%(label)s" android:textSize="11sp" app:layout_constraintTop_toBottomOf="@id/bottom_action_%(n)s_icon" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent" app:layout_constraintBottom_toBottomOf="parent"/>
%(extra)s    </androidx.constraintlayout.widget.ConstraintLayout>
'''
LAYOUTS['layout_bottom_tabbar'] = ('''<?xml version="1.0" encoding="utf-8"?>
<merge xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto">
''' + _TAB % {'n': 'home', 'label': 'Courses', 'extra': ''}
    + _TAB % {'n': 'message', 'label': 'Self-study', 'extra': '''        <View android:id="@+id/bottom_action_red_dot" android:layout_width="8dp" android:layout_height="8dp" android:background="#F44336" android:visibility="gone" app:layout_constraintTop_toTopOf="@id/bottom_action_message_icon" app:layout_constraintStart_toEndOf="@id/bottom_action_message_icon"/>
'''}
    + _TAB % {'n': 'me', 'label': 'Me', 'extra': ''} + '</merge>\n')

# screens (TaskSectionHeader through TaskSectionHeaderBinding): merged into the header's row
LAYOUTS['task_section_header'] = '''<?xml version="1.0" encoding="utf-8"?>
<merge xmlns:android="http://schemas.android.com/apk/res/android">
    <TextView android:id="@+id/section_title" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:textSize="18sp" android:textStyle="bold" android:textColor="#212121"/>
    <TextView android:id="@+id/section_subtitle" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="@string/see_all" android:textSize="14sp" android:textColor="#757575"/>
</merge>
'''

# VideoRecordingJsAPI (web page camera preview): the root is the ConstraintLayout the code casts and
# removes by id; the preview's top-left sits on the two guidelines, its size is a percent of the page.
LAYOUTS['web_video_preview_layer'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:id="@+id/preview_container" android:layout_width="0dp" android:layout_height="0dp">
    <androidx.constraintlayout.widget.Guideline android:id="@+id/preview_vertical_guide" android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="vertical" app:layout_constraintGuide_percent="0"/>
    <androidx.constraintlayout.widget.Guideline android:id="@+id/preview_horizontal_guide" android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="horizontal" app:layout_constraintGuide_percent="0"/>
    <TextureView android:id="@+id/cam_preview" android:layout_width="0dp" android:layout_height="0dp" app:layout_constraintWidth_default="percent" app:layout_constraintHeight_default="percent" app:layout_constraintWidth_percent="1" app:layout_constraintHeight_percent="1" app:layout_constraintStart_toStartOf="@id/preview_vertical_guide" app:layout_constraintTop_toTopOf="@id/preview_horizontal_guide"/>
</androidx.constraintlayout.widget.ConstraintLayout>
'''

# SingsoundPlugin: the speech engine's auth server; a plain host that alvivel.api.base turns into the
# backend stand-in (GET .../auth/warrant -> {"code":0,"data":{"warrant_id","expire_at"}}).
ARRAYS = dict(globals().get('ARRAYS', {}))
ARRAYS['ss_auth_url'] = ['https://speech-auth.example/auth/warrant']

# models3 (home/FindBannerFragment, 2131493160): the advert banner (BannerViewPager stand-in in
# stubs/java) above the row of channel buttons
LAYOUTS['fragment_find_banner'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF">
    <com.zhpan.bannerview.BannerViewPager android:id="@+id/banner" android:layout_width="match_parent" android:layout_height="160dp" android:layout_margin="12dp"/>
    <LinearLayout android:id="@+id/container_channels" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:paddingBottom="8dp"/>
</LinearLayout>
'''
# models3 (app/adapter/UnitItemAdapter + app/binding2/UnitItemBinding): one unit row
LAYOUTS['item_unit_item'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF" android:padding="12dp">
    <TextView android:id="@+id/group_name_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingBottom="8dp" android:textSize="14sp" android:textStyle="bold" android:textColor="#757575"/>
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal">
        <ImageView android:id="@+id/unit_icon" android:layout_width="48dp" android:layout_height="48dp" android:src="@drawable/placeholder_image" android:contentDescription="Unit"/>
        <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:paddingStart="12dp">
            <TextView android:id="@+id/unit_name_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#212121"/>
            <ProgressBar android:id="@+id/progress_bar" style="?android:attr/progressBarStyleHorizontal" android:layout_width="match_parent" android:layout_height="6dp" android:layout_marginTop="6dp" android:max="100"/>
        </LinearLayout>
        <TextView android:id="@+id/last_learn_mark" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="8dp" android:text="Last learned" android:textSize="12sp" android:textColor="#FF7043" android:visibility="gone"/>
    </LinearLayout>
</LinearLayout>
'''
# models3 (adapter/BannerStyle, BannerAndTabController): one banner page; pages of a ViewPager2
# must fill it
LAYOUTS['item_banner'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#E3F2FD">
    <ImageView android:id="@+id/iv_banner" android:layout_width="match_parent" android:layout_height="match_parent" android:scaleType="centerCrop" android:src="@drawable/placeholder_image" android:contentDescription="Banner"/>
</LinearLayout>
'''
# models3 (app/adapter/DailyKnowledgeAdapter -> DailyKnowledgeItemViewHolder_ViewBinding): one card
LAYOUTS['item_daily_knowledge'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF" android:padding="12dp">
    <ImageView android:id="@+id/knowledge_img" android:layout_width="match_parent" android:layout_height="160dp" android:scaleType="centerCrop" android:src="@drawable/placeholder_image" android:contentDescription="Knowledge"/>
    <TextView android:id="@+id/knowledge_title" android:layout_width="match_parent" android:layout_height="wrap_content" android:paddingTop="8dp" android:textSize="16sp" android:textColor="#212121"/>
    <TextView android:id="@+id/knowledge_extra" android:layout_width="match_parent" android:layout_height="wrap_content" android:textSize="12sp" android:textColor="#757575"/>
</LinearLayout>
'''

# scan4 (mine/activity/ScanQrCodeActivity via ActivityScanQrcodeBinding): the scanner view fills
# the screen (stubs' ZXingView), the title bar with the back icon on top, the gallery link at the
# bottom calls the activity's public pickFromGallery(View)
LAYOUTS['activity_scan_qrcode'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#000000">
    <cn.bingoogolapple.qrcode.zxing.ZXingView android:id="@+id/qr_finder_view" android:layout_width="match_parent" android:layout_height="match_parent"/>
    <FrameLayout android:id="@+id/title_layout" android:layout_width="match_parent" android:layout_height="56dp" android:layout_gravity="top">
        <ImageView android:id="@+id/icon_back" android:layout_width="48dp" android:layout_height="48dp" android:layout_gravity="start|center_vertical" android:padding="12dp" android:src="@drawable/ic_back" android:contentDescription="Back"/>
    </FrameLayout>
    <TextView android:id="@+id/pick_from_gallery" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="bottom|center_horizontal" android:layout_marginBottom="48dp" android:padding="12dp" android:onClick="pickFromGallery" android:textSize="16sp" android:textColor="#FFFFFF" android:text="Pick from gallery"/>
</FrameLayout>
'''

# login (activity/videolesson/AwjLessonDetailActivity via app/binding2/CourseDetailBinding +
# IncludedLayoutBinding, the enter-class bar in awj_enter_class): the live-lesson page; teacher
# header, countdown, preview row, enter-class bar, courseware row, homework card container,
# comment-teacher row and report row in a scrolling column that starts hidden until the lesson
# loads; the dimming mask covers the page under the menu
FIXED_NAMES.update({
    ('id', 2131296860): 'awj_homework_container', ('id', 2131297233): 'awj_content_layout',
    ('id', 2131297234): 'awj_scroll_view', ('id', 2131297236): 'awj_count_down_view',
    ('id', 2131297253): 'awj_lesson_name', ('id', 2131297255): 'awj_preview_item',
    ('id', 2131297256): 'awj_preview_layout', ('id', 2131297257): 'awj_preview_state',
    ('id', 2131297258): 'awj_courseware_item', ('id', 2131297259): 'awj_courseware_layout',
    ('id', 2131297260): 'awj_courseware_state', ('id', 2131297261): 'awj_comment_item',
    ('id', 2131297262): 'awj_comment_layout', ('id', 2131297264): 'awj_comment_state',
    ('id', 2131297265): 'awj_report_item', ('id', 2131297266): 'awj_report_layout',
    ('id', 2131297267): 'awj_report_state', ('id', 2131297375): 'awj_popup_mask',
    ('id', 2131298017): 'awj_enter_class', ('id', 2131298097): 'awj_teacher_avatar',
    ('id', 2131298101): 'awj_teacher_name', ('id', 2131297687): 'pull_refresh_layout',
})
_AWJ_ROW = '''                <RelativeLayout android:id="@+id/awj_%(n)s_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp">
                    <com.alvivel.android.student.view.IconTextCard android:id="@+id/awj_%(n)s_item" android:layout_width="match_parent" android:layout_height="56dp" android:background="#E3F2FD"/>
                    <ImageView android:id="@+id/awj_%(n)s_state" android:layout_width="20dp" android:layout_height="20dp" android:layout_alignParentEnd="true" android:layout_centerVertical="true" android:layout_marginEnd="12dp" android:src="@drawable/placeholder_image" android:contentDescription="State"/>
                </RelativeLayout>
'''
LAYOUTS['course_detail'] = ('''<?xml version="1.0" encoding="utf-8"?>
<com.alvivel.android.student.view.PtrLayout xmlns:android="http://schemas.android.com/apk/res/android" android:id="@+id/pull_refresh_layout" android:layout_width="match_parent" android:layout_height="match_parent">
    <FrameLayout android:layout_width="match_parent" android:layout_height="match_parent">
        <androidx.core.widget.NestedScrollView android:id="@+id/awj_scroll_view" android:layout_width="match_parent" android:layout_height="match_parent">
            <LinearLayout android:id="@+id/awj_content_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="12dp" android:visibility="invisible">
                <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal">
                    <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/awj_teacher_avatar" android:layout_width="48dp" android:layout_height="48dp" android:src="@drawable/placeholder_image" android:contentDescription="Teacher"/>
                    <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:paddingStart="12dp">
                        <com.alvivel.android.student.view.ExpandableTextView android:id="@+id/awj_lesson_name" android:layout_width="match_parent" android:layout_height="wrap_content"/>
                        <TextView android:id="@+id/awj_teacher_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="14sp" android:textColor="#757575"/>
                    </LinearLayout>
                </LinearLayout>
                <com.alvivel.android.student.view.CourseCountDownView android:id="@+id/awj_count_down_view" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp"/>
''' + _AWJ_ROW % {'n': 'preview'} + '''                <FrameLayout android:id="@+id/awj_enter_class" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp">
                    <RelativeLayout android:id="@+id/enter_class_item" android:layout_width="match_parent" android:layout_height="wrap_content" android:background="#E3F2FD" android:padding="12dp">
                        <ImageView android:id="@+id/enter_class_icon" android:layout_width="32dp" android:layout_height="32dp" android:layout_centerVertical="true" android:src="@drawable/placeholder_image" android:contentDescription="Classroom"/>
                        <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_centerVertical="true" android:layout_toEndOf="@id/enter_class_icon" android:orientation="vertical" android:paddingStart="12dp">
                            <TextView android:id="@+id/enter_class_title" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="Classroom" android:textSize="16sp" android:textColor="#212121"/>
                            <TextView android:id="@+id/enter_class_time" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="12sp" android:textColor="#757575"/>
                        </LinearLayout>
                        <ImageView android:id="@+id/enter_class_absent" android:layout_width="40dp" android:layout_height="20dp" android:layout_centerVertical="true" android:layout_toStartOf="@+id/enter_class_action" android:src="@drawable/placeholder_image" android:visibility="gone" android:contentDescription="Absent"/>
                        <TextView android:id="@+id/enter_class_action" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_centerVertical="true" android:layout_toStartOf="@+id/enter_class_state" android:paddingEnd="8dp" android:textSize="14sp" android:textColor="#1E88E5"/>
                        <ImageView android:id="@+id/enter_class_state" android:layout_width="20dp" android:layout_height="20dp" android:layout_alignParentEnd="true" android:layout_centerVertical="true" android:src="@drawable/placeholder_image" android:contentDescription="State"/>
                    </RelativeLayout>
                </FrameLayout>
''' + _AWJ_ROW % {'n': 'courseware'} + '''                <RelativeLayout android:id="@+id/awj_homework_container" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp"/>
''' + _AWJ_ROW % {'n': 'comment'} + _AWJ_ROW % {'n': 'report'} + '''            </LinearLayout>
        </androidx.core.widget.NestedScrollView>
        <View android:id="@+id/awj_popup_mask" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#66000000" android:visibility="gone"/>
    </FrameLayout>
</com.alvivel.android.student.view.PtrLayout>
''')
# login (LessonDialogs.showAlreadyLeftDialog, from AwjLessonDetailActivity's menu)
STRINGS.update({'lesson_already_left_title': 'Leave already requested',
                'lesson_already_left_desc': 'You have already asked for leave from this lesson.'})

# B25 (activity/PhotoPreviewActivity.kt + adapter/PreviewAdapter): the pager is the BannerViewPager
# stand-in; each page one photo whole, named for the shared element transition
LAYOUTS['activity_photo_preview'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#000000">
    <com.zhpan.bannerview.BannerViewPager android:id="@+id/bannerViewPager" android:layout_width="match_parent" android:layout_height="match_parent"/>
    <TextView android:id="@+id/indicatorText" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="top|center_horizontal" android:layout_marginTop="24dp" android:padding="6dp" android:textSize="16sp" android:textColor="#FFFFFF"/>
    <TextView android:id="@+id/saveButton" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="bottom|end" android:layout_margin="16dp" android:paddingStart="16dp" android:paddingEnd="16dp" android:paddingTop="8dp" android:paddingBottom="8dp" android:background="#1E88E5" android:textColor="#FFFFFF" android:text="Save" android:visibility="invisible"/>
</FrameLayout>
'''
LAYOUTS['item_photo_preview'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#000000">
    <ImageView android:id="@+id/photo_image" android:layout_width="match_parent" android:layout_height="match_parent" android:scaleType="fitCenter" android:transitionName="@string/photo_shared_element_name" android:contentDescription="Photo"/>
</FrameLayout>
'''

# B7 (activity/videolesson/AOTLessonTimeTableActivity, app/binding2/CalendarListBinding): month/week
# calendar between the title row (previous / title / next) and the lesson list in the pull-to-refresh
LAYOUTS['view_calendar_list'] = '''<?xml version="1.0" encoding="utf-8"?>
<com.alvivel.android.student.view.BorderStickyLinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:id="@+id/stickyLayout" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <LinearLayout android:id="@+id/headerLayout" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal">
        <ImageView android:id="@+id/leftIcon" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Previous"/>
        <TextView android:id="@+id/titleText" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:gravity="center" android:padding="6dp" android:textSize="16sp" android:textColor="#333333"/>
        <ImageView android:id="@+id/rightIcon" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Next"/>
    </LinearLayout>
    <com.prolificinteractive.materialcalendarview.MaterialCalendarView android:id="@+id/calendar" android:layout_width="match_parent" android:layout_height="wrap_content"/>
    <LinearLayout android:id="@+id/footerLayout" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="8dp"/>
    <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/refreshLayout" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
        <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/calendarRecyclerView" android:layout_width="match_parent" android:layout_height="match_parent"/>
    </com.alvivel.android.library.view.PtrClassicLayout>
</com.alvivel.android.student.view.BorderStickyLinearLayout>
'''

# QuavaNixEntryActivity (QuavaNixEntryBinding): the hot-works grid inside its pull-to-refresh layout
LAYOUTS['activity_center_show_entry'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent">
    <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/ptr_center_show_entry" android:layout_width="match_parent" android:layout_height="match_parent">
        <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/rv_center_show_list" android:layout_width="match_parent" android:layout_height="match_parent"/>
    </com.alvivel.android.library.view.PtrClassicLayout>
</FrameLayout>
'''

# DubbingShowListActivity (dubbing.binding.DubbingWorkListBinding): title bar, then the album's works
# inside the load-more layout
LAYOUTS['dubbing_work_list'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.coordinatorlayout.widget.CoordinatorLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <com.alvivel.android.library.view.behavior.Alo7Toolbar android:id="@+id/dummy_title_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="8dp"/>
        <com.alvivel.android.dubbing.view.EmptyView android:id="@+id/empty_view" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
        <com.alvivel.android.library.view.LoadMoreLayout android:id="@+id/work_list_ptr_layout" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
            <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/video_grid_list" android:layout_width="match_parent" android:layout_height="match_parent"/>
        </com.alvivel.android.library.view.LoadMoreLayout>
    </LinearLayout>
</androidx.coordinatorlayout.widget.CoordinatorLayout>
'''

# login (SecurityVerifyActivity): EdgeToEdgeUtil.applyBottomPadding pads the root of the captcha page
ROOT_IDS['activity_security_verify'] = 'root_Layout'
ROOT_IDS['activity_center_show_work_list'] = 'work_list_ptr_layout'   # QuavaNixWorkListActivity's pull-to-refresh root
# lists whose code sets no layout manager: (layout, id)
LAYOUT_MANAGERS = {('activity_center_show_work_list', 'recycler_view'), ('activity_center_show_rank', 'recycler_view')}

# classroom (AocSDK.joinClassWithParams): scheme://domain + path of the join URI that
# JoinClassByUriActivity reads its query from
STRINGS.update({'aoc_class_scheme': 'alvivel-aoc', 'aoc_class_domain': 'class', 'aoc_class_path': '/join'})


# dubbing (dubbing.activity.AlbumVideoListActivity, dubbing.binding.SpecialAlbumListBinding): the
# album's title bar, then its video grid inside the load-more layout; the older screen's views of
# the same layout name stay declared
LAYOUTS['activity_special_album_list'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.coordinatorlayout.widget.CoordinatorLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <com.alvivel.android.library.view.behavior.Alo7Toolbar android:id="@+id/tool_bar" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="8dp"/>
        <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/ptr_layout" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
            <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/recycler_view_album" android:layout_width="match_parent" android:layout_height="match_parent"/>
        </com.alvivel.android.library.view.PtrClassicLayout>
        <View android:id="@+id/dummy_title_layout" android:layout_width="0dp" android:layout_height="0dp" android:visibility="gone"/>
        <View android:id="@+id/header" android:layout_width="0dp" android:layout_height="0dp" android:visibility="gone"/>
        <View android:id="@+id/album_grid_recyclerview" android:layout_width="0dp" android:layout_height="0dp" android:visibility="gone"/>
        <View android:id="@+id/scroll_layout" android:layout_width="0dp" android:layout_height="0dp" android:visibility="gone"/>
        <View android:id="@+id/smart_refresh_layout" android:layout_width="0dp" android:layout_height="0dp" android:visibility="gone"/>
    </LinearLayout>
</androidx.coordinatorlayout.widget.CoordinatorLayout>
'''

# dubbing (dubbing.activity.ColumnListActivity, ActivityColumnListBinding): the sort menu above the
# column's video grid inside the load-more layout
LAYOUTS['activity_column_list'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <com.alvivel.android.library.view.DropDownButton android:id="@+id/menu_view" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="40dp"/>
    <com.alvivel.android.library.view.LoadMoreLayout android:id="@+id/ptr_layout" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
        <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/column_grid_recyclerview" android:layout_width="match_parent" android:layout_height="match_parent"/>
    </com.alvivel.android.library.view.LoadMoreLayout>
</LinearLayout>
'''

# QuavaNixVideoListActivity (QuavaNixVideoListBinding): the template grid inside its pull-to-refresh
# layout, under the center show banner
LAYOUTS['activity_center_show_video_list'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <FrameLayout android:id="@+id/fl_center_show" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="8dp"/>
        <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/ptr_center_video_list" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
            <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/rv_center_video_list" android:layout_width="match_parent" android:layout_height="match_parent"/>
        </com.alvivel.android.library.view.PtrClassicLayout>
    </LinearLayout>
</FrameLayout>
'''

# mine (mine/activity/ErrorBankActivity via ActivityErrorBankBinding): the AI exercise header (title
# row with the info icon, then the count text and the review button), the filter bar with the
# drop-down menu, the course list, and the empty page over the list
LAYOUTS['activity_error_bank'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <FrameLayout android:id="@+id/ai_exercise_title" android:layout_width="match_parent" android:layout_height="48dp" android:paddingStart="16dp" android:paddingEnd="16dp">
            <TextView android:id="@+id/rank_title" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="start|center_vertical" android:textSize="16sp" android:textColor="#212121" android:text="Review my mistakes"/>
            <ImageView android:id="@+id/ai_exercise_info" android:layout_width="24dp" android:layout_height="24dp" android:layout_gravity="end|center_vertical" android:src="@drawable/placeholder_image" android:contentDescription="About the error bank"/>
        </FrameLayout>
        <LinearLayout android:id="@+id/ai_exercise_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:gravity="center_vertical" android:padding="16dp">
            <TextView android:id="@+id/total_count_view" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:textSize="14sp" android:textColor="#212121"/>
            <TextView android:id="@+id/ai_exercise_view" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="16dp" android:paddingEnd="16dp" android:paddingTop="8dp" android:paddingBottom="8dp" android:background="#1E88E5" android:textColor="#FFFFFF" android:text="Review"/>
        </LinearLayout>
        <FrameLayout android:id="@+id/layout_bar" android:layout_width="match_parent" android:layout_height="wrap_content">
            <com.alvivel.android.library.view.DropDownButton android:id="@+id/error_bank_menu_view" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="40dp"/>
        </FrameLayout>
        <FrameLayout android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
            <androidx.recyclerview.widget.RecyclerView android:id="@+id/error_bank_recyclerview" android:layout_width="match_parent" android:layout_height="match_parent"/>
            <com.alvivel.android.library.view.DefaultPage android:id="@+id/default_page" android:layout_width="match_parent" android:layout_height="match_parent" android:visibility="gone"/>
        </FrameLayout>
    </LinearLayout>
</FrameLayout>
'''

# mine (mine/MineFragment via RefreshScrollBinding, the cards of app/mine/card and
# MineMenuClickListener): the profile tab. A top bar over the page (status bar spacer, the bar
# background that fades in, scan, messages with the unread count, settings); under it the pull to
# refresh layout with the scrolling body: the header, then info_container holding the user card,
# the gold/rank row, the study report, badges, dubbing works and the menu grid (menu_container,
# whose six entries the menu listener finds by id). Each switcher shows its empty text first and
# its content second.
LAYOUTS['refresh_scroll'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#F5F5F5">
    <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/refresh_layout" android:layout_width="0dp" android:layout_height="0dp" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent">
        <androidx.core.widget.NestedScrollView android:id="@+id/scroll_view" android:layout_width="match_parent" android:layout_height="match_parent">
            <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
                <androidx.constraintlayout.widget.ConstraintLayout android:id="@+id/body_layout" android:layout_width="match_parent" android:layout_height="120dp" android:background="#1E88E5">
                    <ImageView android:id="@+id/top_image" android:layout_width="0dp" android:layout_height="0dp" android:scaleType="centerCrop" android:src="@drawable/placeholder_image" android:contentDescription="Profile header" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
                </androidx.constraintlayout.widget.ConstraintLayout>
                <LinearLayout android:id="@+id/info_container" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
                    <RelativeLayout android:id="@+id/user_info_card" android:layout_width="match_parent" android:layout_height="88dp" android:layout_margin="12dp" android:padding="12dp" android:background="#FFFFFF">
                        <com.alvivel.android.library.view.AvatarView android:id="@+id/user_head" android:layout_width="64dp" android:layout_height="64dp" android:layout_centerVertical="true"/>
                        <TextView android:id="@+id/user_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_toEndOf="@id/user_head" android:layout_marginStart="12dp" android:textSize="18sp" android:textColor="#212121"/>
                        <TextView android:id="@+id/user_stu_time" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_toEndOf="@id/user_head" android:layout_below="@id/user_name" android:layout_marginStart="12dp" android:layout_marginTop="4dp" android:textSize="13sp" android:textColor="#757575"/>
                    </RelativeLayout>
                    <View android:id="@+id/stuff_top_anchor" android:layout_width="match_parent" android:layout_height="0dp"/>
                    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginStart="12dp" android:layout_marginEnd="12dp" android:orientation="horizontal" android:background="#FFFFFF">
                        <TextView android:id="@+id/btn_to_mall" android:layout_width="0dp" android:layout_height="48dp" android:layout_weight="1" android:gravity="center" android:textSize="16sp" android:textColor="#FF7043" android:text="0"/>
                        <TextView android:id="@+id/tv_rank" android:layout_width="0dp" android:layout_height="48dp" android:layout_weight="1" android:gravity="center" android:textSize="16sp" android:textColor="#1E88E5" android:text="Study rank"/>
                    </LinearLayout>
                    <LinearLayout android:id="@+id/research_container" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_margin="12dp" android:padding="12dp" android:orientation="vertical" android:background="#FFFFFF">
                        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal">
                            <TextView android:id="@+id/report_title" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:textSize="16sp" android:textColor="#212121" android:text="Study report"/>
                            <TextView android:id="@+id/tv_login_hint" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="14sp" android:textColor="#1E88E5" android:text="Log in to see your report"/>
                        </LinearLayout>
                        <ViewSwitcher android:id="@+id/report_switcher" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp">
                            <TextView android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center" android:padding="12dp" android:textColor="#757575" android:text="No study data yet"/>
                            <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal">
                                <TextView android:id="@+id/tv_lrfz" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:gravity="center" android:textColor="#212121"/>
                                <TextView android:id="@+id/tv_xlcs" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:gravity="center" android:textColor="#212121"/>
                                <TextView android:id="@+id/tv_zql" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:gravity="center" android:textColor="#212121"/>
                            </LinearLayout>
                        </ViewSwitcher>
                    </LinearLayout>
                    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginStart="12dp" android:layout_marginEnd="12dp" android:padding="12dp" android:orientation="vertical" android:background="#FFFFFF">
                        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal">
                            <TextView android:id="@+id/badge_title" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#212121" android:text="My badges"/>
                            <TextView android:id="@+id/tv_count" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:layout_marginStart="8dp" android:textColor="#757575"/>
                            <TextView android:id="@+id/entry_more" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#1E88E5" android:text="More"/>
                        </LinearLayout>
                        <ViewSwitcher android:id="@+id/badge_switcher" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp">
                            <TextView android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center" android:padding="12dp" android:textColor="#757575" android:text="No badges yet"/>
                            <com.google.android.flexbox.FlexboxLayout android:id="@+id/badge_container" android:layout_width="match_parent" android:layout_height="wrap_content" app:flexWrap="wrap"/>
                        </ViewSwitcher>
                    </LinearLayout>
                    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_margin="12dp" android:padding="12dp" android:orientation="vertical" android:background="#FFFFFF">
                        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal">
                            <TextView android:id="@+id/dubbing_title" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:textSize="16sp" android:textColor="#212121" android:text="My dubbing works"/>
                            <TextView android:id="@+id/tv_more" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#1E88E5" android:text="More"/>
                        </LinearLayout>
                        <TextView android:id="@+id/login_area" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center" android:padding="12dp" android:textColor="#1E88E5" android:text="Log in to see your works"/>
                        <ViewSwitcher android:id="@+id/dubbing_switcher" android:layout_width="match_parent" android:layout_height="wrap_content">
                            <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:gravity="center_horizontal" android:padding="12dp">
                                <TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575" android:text="No works yet"/>
                                <Button android:id="@+id/btn_to_dubbing" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_marginTop="8dp" android:text="Go dubbing"/>
                            </LinearLayout>
                            <com.google.android.flexbox.FlexboxLayout android:id="@+id/work_container" android:layout_width="match_parent" android:layout_height="wrap_content" app:flexWrap="wrap"/>
                        </ViewSwitcher>
                    </LinearLayout>
                    <androidx.constraintlayout.widget.ConstraintLayout android:id="@+id/menu_container" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginStart="12dp" android:layout_marginEnd="12dp" android:layout_marginBottom="12dp" android:padding="8dp" android:background="#FFFFFF">
                        <TextView android:id="@+id/title_text_047c" android:layout_width="0dp" android:layout_height="48dp" android:gravity="center" android:textColor="#212121" android:text="Activity center"/>
                        <TextView android:id="@+id/subtitle_text" android:layout_width="0dp" android:layout_height="48dp" android:gravity="center" android:textColor="#212121" android:text="My classes"/>
                        <TextView android:id="@+id/date_text" android:layout_width="0dp" android:layout_height="48dp" android:gravity="center" android:textColor="#212121" android:text="Help and feedback"/>
                        <TextView android:id="@+id/time_text" android:layout_width="0dp" android:layout_height="48dp" android:gravity="center" android:textColor="#212121" android:text="Error bank"/>
                        <TextView android:id="@+id/unit_text" android:layout_width="0dp" android:layout_height="48dp" android:gravity="center" android:textColor="#212121" android:text="Test tools"/>
                        <TextView android:id="@+id/value_text" android:layout_width="0dp" android:layout_height="48dp" android:gravity="center" android:textColor="#212121" android:text="My cards"/>
                        <androidx.constraintlayout.helper.widget.Flow android:layout_width="match_parent" android:layout_height="wrap_content" app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent" app:flow_wrapMode="aligned" app:flow_maxElementsWrap="3" app:constraint_referenced_ids="title_text_047c,subtitle_text,date_text,time_text,unit_text,value_text"/>
                    </androidx.constraintlayout.widget.ConstraintLayout>
                </LinearLayout>
            </LinearLayout>
        </androidx.core.widget.NestedScrollView>
    </com.alvivel.android.library.view.PtrClassicLayout>
    <View android:id="@+id/empty_view" android:layout_width="0dp" android:layout_height="24dp" android:background="#1E88E5" android:alpha="0" app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
    <View android:id="@+id/overlay_view" android:layout_width="0dp" android:layout_height="48dp" android:background="#1E88E5" android:alpha="0" app:layout_constraintTop_toBottomOf="@id/empty_view" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
    <ImageView android:id="@+id/start_icon" android:layout_width="48dp" android:layout_height="48dp" android:padding="12dp" android:src="@drawable/placeholder_image" android:contentDescription="Scan" app:layout_constraintTop_toTopOf="@id/overlay_view" app:layout_constraintStart_toStartOf="parent"/>
    <ImageView android:id="@+id/end_icon" android:layout_width="48dp" android:layout_height="48dp" android:padding="12dp" android:src="@drawable/placeholder_image" android:contentDescription="Settings" app:layout_constraintTop_toTopOf="@id/overlay_view" app:layout_constraintEnd_toEndOf="parent"/>
    <ImageView android:id="@+id/bottom_image" android:layout_width="48dp" android:layout_height="48dp" android:padding="12dp" android:src="@drawable/placeholder_image" android:contentDescription="Messages" app:layout_constraintTop_toTopOf="@id/overlay_view" app:layout_constraintEnd_toStartOf="@id/end_icon"/>
    <TextView android:id="@+id/message_text_048a" android:layout_width="wrap_content" android:layout_height="wrap_content" android:minWidth="16dp" android:gravity="center" android:paddingStart="4dp" android:paddingEnd="4dp" android:background="#F44336" android:textSize="10sp" android:textColor="#FFFFFF" android:visibility="gone" app:layout_constraintTop_toTopOf="@id/bottom_image" app:layout_constraintEnd_toEndOf="@id/bottom_image"/>
</androidx.constraintlayout.widget.ConstraintLayout>
'''

# the badge and dubbing work cells the mine cards add to their flexbox grids
LAYOUTS['item_badge2'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="80dp" android:layout_height="80dp" android:padding="4dp">
    <ImageView android:id="@+id/iv_badge_icon" android:layout_width="match_parent" android:layout_height="match_parent" android:scaleType="fitCenter" android:src="@drawable/placeholder_image" android:contentDescription="Badge"/>
    <TextView android:id="@+id/tv_badge_count" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="top|end" android:textSize="10sp" android:textColor="#212121"/>
</FrameLayout>
'''
LAYOUTS['item_dubbing_work'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="100dp" android:layout_height="100dp" android:padding="4dp">
    <ImageView android:id="@+id/iv_cover" android:layout_width="match_parent" android:layout_height="match_parent" android:scaleType="centerCrop" android:src="@drawable/placeholder_image" android:contentDescription="Work cover"/>
    <TextView android:id="@+id/tv_black_flag" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="bottom|start" android:background="#80000000" android:textSize="10sp" android:textColor="#FFFFFF" android:visibility="gone"/>
</FrameLayout>
'''

# AvatarView (library/view, a ConstraintLayout that inflates this into itself): the round avatar
# centred at a share of the view's size (setRatio changes the percent), under the full-size
# decoration
LAYOUTS['view_alo7_avatar'] = '''<?xml version="1.0" encoding="utf-8"?>
<merge xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto">
    <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/avatar" android:layout_width="0dp" android:layout_height="0dp" android:src="@drawable/placeholder_image" android:contentDescription="Avatar" app:layout_constraintWidth_default="percent" app:layout_constraintHeight_default="percent" app:layout_constraintWidth_percent="0.556" app:layout_constraintHeight_percent="0.556" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
    <com.airbnb.lottie.LottieAnimationView android:id="@+id/avatar_decoration" android:layout_width="0dp" android:layout_height="0dp" android:contentDescription="Avatar decoration" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
</merge>
'''

# DefaultPage (library/view, a vertical LinearLayout that inflates this into itself): the empty
# state's picture, text and action button, centred
LAYOUTS['layout_default_page'] = '''<?xml version="1.0" encoding="utf-8"?>
<merge xmlns:android="http://schemas.android.com/apk/res/android">
    <ImageView android:id="@+id/iv_default" android:layout_width="120dp" android:layout_height="120dp" android:layout_gravity="center_horizontal" android:layout_marginTop="48dp" android:src="@drawable/placeholder_image" android:contentDescription="Empty"/>
    <TextView android:id="@+id/tv_default" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center_horizontal" android:layout_marginTop="12dp" android:textSize="14sp" android:textColor="#757575" android:text="Nothing here yet"/>
    <Button android:id="@+id/btn_default" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center_horizontal" android:layout_marginTop="12dp" android:text="Try again"/>
</merge>
'''

# dubbing (dubbing.sign.DubbingSignActivity / DubbingSignRankingActivity, ActivityDubbingSign*Binding):
# title bar, then the works grid (ranking list) inside the pull-to-refresh layout
for _n in ('activity_dubbing_sign', 'activity_dubbing_sign_ranking'):
    LAYOUTS[_n] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.coordinatorlayout.widget.CoordinatorLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <com.alvivel.android.library.view.behavior.Alo7Toolbar android:id="@+id/dummy_title_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="8dp"/>
        <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/ptr_layout" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
            <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/recycler_view" android:layout_width="match_parent" android:layout_height="match_parent"/>
        </com.alvivel.android.library.view.PtrClassicLayout>
    </LinearLayout>
</androidx.coordinatorlayout.widget.CoordinatorLayout>
'''

# learning2 (app.viewholder.CheckInItemViewHolder / CustomItemViewHolder): check-in and custom-zone rows
STRINGS.update({'check_in_time_range': '%1$s - %2$s', 'check_in_days_progress': 'Checked in %1$s of %2$s days',
                'activity_not_started': 'Not started', 'activity_in_progress': 'In progress', 'activity_ended': 'Ended'})

# base (app.adapter.PackageAdapter inflates item_package; app.viewholder.PackageHolder binds it with
# student.databinding.PackageItemBinding, whose bind needs a FrameLayout root): one package row
LAYOUTS['item_package'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:background="#FFFFFF" android:padding="12dp">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal">
        <ImageView android:id="@+id/package_icon" android:layout_width="48dp" android:layout_height="48dp" android:src="@drawable/placeholder_image" android:contentDescription="Package"/>
        <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:paddingStart="12dp">
            <TextView android:id="@+id/package_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#212121"/>
            <ProgressBar android:id="@+id/learning_progress" style="?android:attr/progressBarStyleHorizontal" android:layout_width="match_parent" android:layout_height="6dp" android:layout_marginTop="6dp" android:max="100"/>
            <RatingBar android:id="@+id/package_correct_rating" style="?android:attr/ratingBarStyleSmall" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_marginTop="6dp" android:numStars="5" android:stepSize="0.5" android:isIndicator="true"/>
        </LinearLayout>
    </LinearLayout>
</FrameLayout>
'''

STRINGS.update({'aoc_app_id': 'alvivel-student'})  # App: AocSDK appKey (d1)

# login (SecurityVerifyActivity): the captcha page's bridge view; the code looks it up as a
# jsbridge.JsBridge, which the bridge web view implements
LAYOUTS['activity_security_verify'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:id="@+id/root_Layout" android:layout_width="match_parent" android:layout_height="match_parent">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <com.alvivel.android.frameworkbase.jsbridge.BridgeWebView android:id="@+id/webView" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1" android:visibility="gone"/>
        <com.alvivel.android.frameworkbase.jsbridge.BridgeWebView android:id="@+id/xbridge" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"/>
    </LinearLayout>
</androidx.constraintlayout.widget.ConstraintLayout>
'''

# the audio/video album screens (AudioAlbumListActivity, AudioItemListActivity, VideoAlbumListActivity,
# PictureBookAlbumListActivity ...): the toolbar's now-playing icon is an AnimationDrawable they start and stop
LAYOUTS['layout_toolbar'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF">
    <ImageView android:id="@+id/img_loading" android:layout_width="64dp" android:layout_height="64dp" android:src="@drawable/video_loading_animation" android:contentDescription="Now playing"/>
</LinearLayout>
'''

# c1 (dubbing/DubbingCenterActivity via ActivityDubbingCenterBinding, include column_title_tab_layout):
# the include's root is the TabLayout the screen fills from the columns; a TabLayout takes only tabs
LAYOUTS['tab_layout'] = '''<?xml version="1.0" encoding="utf-8"?>
<com.google.android.material.tabs.TabLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:background="#FFFFFF"/>
'''
FIXED_NAMES[('id', 2131297690)] = 'refreshLayout'   # VideoItemListActivity.initPtrLayout: CoordinatorListBinding.refreshLayout

# B13/B14 (AudioAlbumListActivity: ptr_list_layout; PictureBookAlbumListActivity: ptr_frame_layout): the album
# grid inside the pull-to-refresh layout each of them sets up
LAYOUTS['activity_audio_album_list'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/ptr_frame_layout" android:layout_width="match_parent" android:layout_height="match_parent">
        <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/ptr_list_layout" android:layout_width="match_parent" android:layout_height="match_parent">
            <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/recycler_view" android:layout_width="match_parent" android:layout_height="match_parent"/>
        </com.alvivel.android.library.view.PtrClassicLayout>
    </com.alvivel.android.library.view.PtrClassicLayout>
</FrameLayout>
'''
# B14 (PictureBookAlbumListActivity): the toolbar's now-playing icon is an AnimationDrawable
LAYOUTS['ear_exercises_logo'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="horizontal">
    <ImageView android:id="@+id/iv_play_icon" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/video_loading_animation" android:contentDescription="Now playing"/>
</LinearLayout>
'''
# B15 (VideoAlbumListActivity): the album grid inside its pull-to-refresh layout
LAYOUTS['activity_video_album_list'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/media_album_ptr_layout" android:layout_width="match_parent" android:layout_height="match_parent">
        <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/media_album_recycler_view" android:layout_width="match_parent" android:layout_height="match_parent"/>
    </com.alvivel.android.library.view.PtrClassicLayout>
</FrameLayout>
'''
# B15 (VideoItemListActivity through CoordinatorListBinding): toolbar over the item list in its pull-to-refresh layout
LAYOUTS['coordinator_list'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.coordinatorlayout.widget.CoordinatorLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <com.alvivel.android.library.view.behavior.Alo7Toolbar android:id="@+id/toolbar" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="48dp"/>
        <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/refreshLayout" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
            <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/recyclerView" android:layout_width="match_parent" android:layout_height="match_parent"/>
        </com.alvivel.android.library.view.PtrClassicLayout>
    </LinearLayout>
</androidx.coordinatorlayout.widget.CoordinatorLayout>
'''

# web pages (UniversalWebViewActivity, ActivityDefaultWebviewBinding): the root is itself the
# bridge web view that the code finds as web_view
LAYOUTS['activity_default_webview'] = '''<?xml version="1.0" encoding="utf-8"?>
<com.alvivel.android.frameworkbase.jsbridge.BridgeWebView xmlns:android="http://schemas.android.com/apk/res/android" android:id="@+id/web_view" android:layout_width="match_parent" android:layout_height="match_parent"/>
'''

# b1 (B24 FindFragment.setupRecycler: initPtrLayout(2131296882) = ptr_layout_find): the recommended grid
# inside the pull-to-refresh layout; the other ids stay for FragmentFindBinding / FindFragment_ViewBinding
LAYOUTS['fragment_find'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <View android:id="@+id/dummy_status_bar" android:layout_width="match_parent" android:layout_height="0dp"/>
        <View android:id="@+id/placeholder" android:layout_width="match_parent" android:layout_height="0dp"/>
        <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/ptr_layout_find" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
            <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/recycler" android:layout_width="match_parent" android:layout_height="match_parent"/>
        </com.alvivel.android.library.view.PtrClassicLayout>
        <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/find_ptr_layout" android:layout_width="match_parent" android:layout_height="0dp" android:visibility="gone">
            <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/find_recycler_view" android:layout_width="match_parent" android:layout_height="match_parent"/>
        </com.alvivel.android.library.view.PtrClassicLayout>
        <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/find_recyclerView" android:layout_width="match_parent" android:layout_height="0dp" android:visibility="gone"/>
    </LinearLayout>
</FrameLayout>
'''

# login (SecurityVerifyActivity): base URL of the host's captcha page (CommonUtil.buildUrl parses it)
STRINGS['captcha_host'] = 'https://captcha.alvivel.example/'

# a1 (A14 mine/activity/ChangePasswordActivity, SetPasswordActivity: R.layout.form through FormBinding,
# used by the PasswordBaseActivity screens only): the three inputs are passwords (enum PASSWORD=2; the
# old one PASSWORD_LEGACY=7, the rule of older accounts), the email (old password) row shows only
# where ChangePasswordActivity makes it visible; FormBinding reads hintText from error_text (shown on
# top) and errorText from hint_text; the screens' error text sits in name_label
LAYOUTS['form'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF" android:padding="16dp">
    <TextView android:id="@+id/top_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>
    <TextView android:id="@+id/error_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#333333"/>
    <com.alvivel.android.student.view.BaseAlo7EditText android:id="@+id/email_input" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="8dp" android:visibility="gone" app:base_alo7_edit_text_03_input_type_enum="7"/>
    <com.alvivel.android.student.view.BaseAlo7EditText android:id="@+id/phone_input" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="8dp" app:base_alo7_edit_text_03_input_type_enum="2"/>
    <com.alvivel.android.student.view.BaseAlo7EditText android:id="@+id/name_input" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="8dp" app:base_alo7_edit_text_03_input_type_enum="2"/>
    <TextView android:id="@+id/name_label" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#E53935"/>
    <Button android:id="@+id/submit_button" android:layout_width="match_parent" android:layout_height="wrap_content" android:text="Submit"/>
    <TextView android:id="@+id/txt_prompt_message" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>
    <com.alvivel.android.student.view.BaseAlo7EditText android:id="@+id/old_password" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
    <com.alvivel.android.student.view.BaseAlo7EditText android:id="@+id/new_password" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
    <com.alvivel.android.student.view.BaseAlo7EditText android:id="@+id/confirm_password" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
    <TextView android:id="@+id/hint_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#E53935"/>
    <Button android:id="@+id/btn_next_step" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>
</LinearLayout>
'''

# b1 (B4/B21: TaskListActivity and ReportListActivity put an ImageTextItemBinding in the title bar; its bind
# looks up 2131296880 and 2131296881, named icon_image_0270 / title_text_0271 in stable-ids): the type selector
LAYOUTS['image_text_item'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="wrap_content" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal" android:padding="8dp">
    <TextView android:id="@+id/title_text_0271" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="All" android:textSize="16sp" android:textColor="#757575"/>
    <ImageView android:id="@+id/icon_image_0270" android:layout_width="16dp" android:layout_height="16dp" android:layout_marginStart="4dp" android:src="@drawable/placeholder_image" android:contentDescription="Filter"/>
</LinearLayout>
'''
# b1 (B4 TaskFragment: initPtrLayout(R.id.frm), then the task cards in recycler_view, which the code gives
# no layout manager, so the layout names one): the empty page over the list in its pull-to-refresh layout
LAYOUTS['fragment_task'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/frm" android:layout_width="match_parent" android:layout_height="match_parent">
        <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/recycler_view" android:layout_width="match_parent" android:layout_height="match_parent" app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"/>
    </com.alvivel.android.library.view.PtrClassicLayout>
    <com.alvivel.android.library.view.DefaultPage android:id="@+id/empty_page" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
    <com.alvivel.android.library.view.DefaultPage android:id="@+id/default_page" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
    <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/ptr_layout" android:layout_width="match_parent" android:layout_height="0dp" android:visibility="gone"/>
</FrameLayout>
'''

# c1 (dubbing/DubbingVideoDetailActivity via dubbing.binding.DubbingVideoDetailBinding): the player on
# top; below it, scrolling, the video's details, the start-dubbing bar, the related videos with their
# "change" button, and other users' works. The root is the LinearLayout the binding casts.
LAYOUTS['activity_dubbing_video_detail'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <com.alvivel.android.dubbing.media.DubbingMediaPlayer android:id="@+id/media_player" android:layout_width="match_parent" android:layout_height="200dp"/>
    <androidx.core.widget.NestedScrollView android:id="@+id/detail_scrollview" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
            <com.alvivel.android.dubbing.view.DubbingVideoDetailView android:id="@+id/video_detail_view" android:layout_width="match_parent" android:layout_height="wrap_content"/>
            <LinearLayout android:id="@+id/video_detail_recommend_group" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
                <RelativeLayout android:id="@+id/video_detail_recommend" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone">
                    <TextView android:id="@+id/recommend_title" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_alignParentStart="true" android:padding="8dp" android:textColor="#212121" android:text="More videos"/>
                    <LinearLayout android:id="@+id/recommend_button" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_alignParentEnd="true" android:gravity="center_vertical" android:orientation="horizontal" android:padding="8dp">
                        <ImageView android:id="@+id/change_img" android:layout_width="20dp" android:layout_height="20dp" android:src="@drawable/placeholder_image" android:contentDescription="Change"/>
                        <TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#212121" android:text="Change"/>
                    </LinearLayout>
                </RelativeLayout>
                <androidx.recyclerview.widget.RecyclerView android:id="@+id/recommend_content" android:layout_width="match_parent" android:layout_height="wrap_content"/>
            </LinearLayout>
            <LinearLayout android:id="@+id/ll_recommend_user" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:visibility="gone">
                <androidx.recyclerview.widget.RecyclerView android:id="@+id/rv_recommend_user" android:layout_width="match_parent" android:layout_height="wrap_content"/>
            </LinearLayout>
        </LinearLayout>
    </androidx.core.widget.NestedScrollView>
    <FrameLayout android:id="@+id/start_dubbing_layout" android:layout_width="match_parent" android:layout_height="wrap_content">
        <Button android:id="@+id/btn_start_dubbing" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_margin="8dp" android:enabled="false" android:text="Start dubbing"/>
    </FrameLayout>
</LinearLayout>
'''

# B13 (AudioItemListActivity): the album toolbar (holding the now-playing container) over the track list in
# its pull-to-refresh layout
LAYOUTS['activity_audio_item_list'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.coordinatorlayout.widget.CoordinatorLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <com.alvivel.android.library.view.behavior.Alo7Toolbar android:id="@+id/tb_album_toolbar" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="48dp">
            <FrameLayout android:id="@+id/fl_ipv_audio_tips" android:layout_width="48dp" android:layout_height="48dp" android:layout_gravity="end"/>
        </com.alvivel.android.library.view.behavior.Alo7Toolbar>
        <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/audio_ptr_layout" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
            <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/audio_recycler_view" android:layout_width="match_parent" android:layout_height="match_parent"/>
        </com.alvivel.android.library.view.PtrClassicLayout>
    </LinearLayout>
</androidx.coordinatorlayout.widget.CoordinatorLayout>
'''
# b1 (B4 app.util.DateUtil.formatRelativeDay, the task cards' dates): Joda patterns named by their strings
STRINGS.update({'MM_dd_format': 'MM-dd', 'MM_dd_HH_mm_format': 'MM-dd HH:mm',
                'yyyy_MM_dd_format': 'yyyy-MM-dd', 'yyyy_MM_dd_HH_mm_format': 'yyyy-MM-dd HH:mm'})
# B13 (AudioItemListActivity.setupLoadingView): the now-playing horn the toolbar shows
LAYOUTS['view_voice_loading'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="wrap_content" android:layout_height="wrap_content">
    <ImageView android:id="@+id/loading_audio_play" android:layout_width="32dp" android:layout_height="32dp" android:layout_gravity="center" android:src="@drawable/student_mine_anim_horn_playing_horizontal" android:contentDescription="Now playing"/>
</FrameLayout>
'''

# c1 (library/databinding/NoMoreFooterBinding; the dubbing lists' end footer via setLoadingEndView and
# LoadMoreAdapter): a LinearLayout holding the one "no more" text
LAYOUTS['no_more_footer'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center" android:orientation="vertical" android:padding="12dp">
    <TextView android:id="@+id/textview_no_more_content" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575" android:text="No more"/>
</LinearLayout>
'''
# b1 (B4 PendingTaskListActivity: initPtrLayout(R.id.pending_task_frame_layout), then task_list_recycler_view):
# the lesson cards inside the pull-to-refresh layout, the empty page over them
LAYOUTS['activity_pending_task'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/pending_task_frame_layout" android:layout_width="match_parent" android:layout_height="match_parent">
        <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/task_list_recycler_view" android:layout_width="match_parent" android:layout_height="match_parent"/>
    </com.alvivel.android.library.view.PtrClassicLayout>
    <com.alvivel.android.library.view.DefaultPage android:id="@+id/pending_task_even_empty" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
    <com.alvivel.android.library.view.DefaultPage android:id="@+id/default_page" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
    <FrameLayout android:id="@+id/pending_task_ptrlayout" android:layout_width="match_parent" android:layout_height="0dp" android:visibility="gone"/>
    <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/pending_task_recyclerview" android:layout_width="match_parent" android:layout_height="0dp" android:visibility="gone"/>
</FrameLayout>
'''

# study (B18 DailyKnowledgeListActivity; B17 ExamListFragment): the history list in its pull-to-refresh
# layout (the code gives the list no layout manager before setLoadingEndView, so the layout names one);
# 2131493359 (activity_daily_knowledge_list_01ef) is the lists' "no more" footer; the exam list with
# its empty page
LAYOUTS['activity_daily_knowledge_list'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/ptr_layout" android:layout_width="match_parent" android:layout_height="match_parent">
        <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/recycler_view" android:layout_width="match_parent" android:layout_height="match_parent" app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"/>
    </com.alvivel.android.library.view.PtrClassicLayout>
</FrameLayout>
'''
LAYOUTS['activity_daily_knowledge_list_01ef'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center" android:orientation="vertical" android:padding="12dp">
    <TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575" android:text="No more"/>
</LinearLayout>
'''
LAYOUTS['fragment_exam_list'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/material_style_ptr_frame" android:layout_width="match_parent" android:layout_height="match_parent">
        <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/recycler_view" android:layout_width="match_parent" android:layout_height="match_parent"/>
    </com.alvivel.android.library.view.PtrClassicLayout>
    <com.alvivel.android.library.view.DefaultPage android:id="@+id/empty_page" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
</FrameLayout>
'''
# study (B22 MallActivity.initViews sets the alpha of the coin-guide item's icon): the item carries one
MENUS['menu_mall'] = [('action_coin_guide_chinese', 'Coin guide', 'placeholder_image')]
# study (B11 RecyclerViewBinding/RecyclerViewBinding2, the self-study category list and package grid): the
# layout is the list itself
LAYOUTS['recycler_view'] = '''<?xml version="1.0" encoding="utf-8"?>
<com.alvivel.android.library.view.recyclerview.Alo7RecyclerView xmlns:android="http://schemas.android.com/apk/res/android" android:id="@+id/recycler_view" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF"/>
'''
# study (B18 home/DailyKnowledgeFragment, the find tab's card; the root takes the tap, the container
# hides on a failed load): today's picture and word
LAYOUTS['fragment_daily_knowledge'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:background="#FFFFFF">
    <LinearLayout android:id="@+id/layout_daily_knowledge" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal" android:padding="12dp">
        <ImageView android:id="@+id/iv_knowledge" android:layout_width="64dp" android:layout_height="64dp" android:src="@drawable/placeholder_image" android:contentDescription="Daily knowledge"/>
        <TextView android:id="@+id/tv_knowledge_title" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="12dp" android:textSize="16sp" android:textColor="#212121"/>
    </LinearLayout>
</FrameLayout>
'''
# course (B2 activity/homework/HomeworkDetailActivity via app/binding2/ScrollDetailBinding +
# NestedCardBinding): the homework page; teacher header with the homework's names and date, the
# knowledge-map card, the homework entry card, the extended unit cards and the top-three footer;
# the column shows once the homework loads
_CARD_ROW = '''            <RelativeLayout android:id="@+id/%(n)s_card_container" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp" android:visibility="gone">
                <com.alvivel.android.student.view.IconTextCard android:id="@+id/%(n)s_card" android:layout_width="match_parent" android:layout_height="56dp" android:background="#E3F2FD"/>
                <ImageView android:id="@+id/%(n)s_card_icon" android:layout_width="20dp" android:layout_height="20dp" android:layout_alignParentEnd="true" android:layout_centerVertical="true" android:layout_marginEnd="12dp" android:src="@drawable/placeholder_image" android:contentDescription="State"/>
            </RelativeLayout>
'''
_RANK_SLOT = '''        <RelativeLayout android:id="@+id/%(n)s_container" android:layout_width="0dp" android:layout_height="wrap_content" app:layout_constraintTop_toBottomOf="@id/separator" %(pos)s>
            <ImageView android:id="@+id/%(n)s_icon" android:layout_width="16dp" android:layout_height="16dp" android:src="@drawable/placeholder_image" android:contentDescription="Rank"/>
            <com.alvivel.android.library.view.AvatarView android:id="@+id/%(n)s_avatar" android:layout_width="40dp" android:layout_height="40dp" android:layout_centerHorizontal="true"/>
            <TextView android:id="@+id/%(t)s" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_below="@id/%(n)s_avatar" android:layout_centerHorizontal="true" android:textSize="12sp" android:textColor="#333333"/>
        </RelativeLayout>
'''
LAYOUTS['scroll_detail'] = '''<?xml version="1.0" encoding="utf-8"?>
<ScrollView xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:id="@+id/detail_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="12dp" android:visibility="invisible">
        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal">
            <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/awj_teacher_avatar" android:layout_width="48dp" android:layout_height="48dp" android:src="@drawable/placeholder_image" android:contentDescription="Teacher"/>
            <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:paddingStart="12dp">
                <com.alvivel.android.student.view.ExpandableTextView android:id="@+id/awj_lesson_name" android:layout_width="match_parent" android:layout_height="wrap_content"/>
                <TextView android:id="@+id/awj_teacher_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="14sp" android:textColor="#757575"/>
                <TextView android:id="@+id/tip_label" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="12sp" android:textColor="#757575"/>
            </LinearLayout>
            <TextView android:id="@+id/status_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#E53935" android:text="Expired" android:visibility="gone"/>
        </LinearLayout>
        <View android:id="@+id/header_divider" android:layout_width="match_parent" android:layout_height="1dp" android:layout_marginTop="8dp" android:background="#E0E0E0"/>
''' + _CARD_ROW % {'n': 'first'} + _CARD_ROW % {'n': 'second'} + '''        <LinearLayout android:id="@+id/info_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:visibility="gone"/>
    <androidx.constraintlayout.widget.ConstraintLayout android:id="@+id/footer_view" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="16dp">
        <androidx.constraintlayout.widget.ConstraintLayout android:id="@+id/content_layout_05b9" android:layout_width="match_parent" android:layout_height="wrap_content" app:layout_constraintTop_toTopOf="parent">
        <ImageView android:id="@+id/top_icon" android:layout_width="24dp" android:layout_height="24dp" android:src="@drawable/placeholder_image" android:contentDescription="Top three" app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toStartOf="parent"/>
        <View android:id="@+id/separator" android:layout_width="match_parent" android:layout_height="1dp" android:background="#E0E0E0" app:layout_constraintTop_toBottomOf="@id/top_icon"/>
        <TextView android:id="@+id/center_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575" android:visibility="gone" app:layout_constraintTop_toBottomOf="@id/separator" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
''' + _RANK_SLOT % {'n': 'bottom', 't': 'footer_text', 'pos': 'app:layout_constraintStart_toStartOf="parent" app:layout_constraintWidth_percent="0.33"'} \
    + _RANK_SLOT % {'n': 'left', 't': 'label_text', 'pos': 'app:layout_constraintStart_toEndOf="@id/bottom_container" app:layout_constraintWidth_percent="0.33"'} \
    + _RANK_SLOT % {'n': 'right', 't': 'value_text_05b0', 'pos': 'app:layout_constraintEnd_toEndOf="parent" app:layout_constraintWidth_percent="0.33"'} + '''        </androidx.constraintlayout.widget.ConstraintLayout>
    </androidx.constraintlayout.widget.ConstraintLayout>
    </LinearLayout>
</ScrollView>
'''
# course (B2 activity/homework/HomeworkWebViewActivity): the homework page is the bridge web view itself,
# as in activity_default_webview
LAYOUTS['homework_web_detail'] = LAYOUTS['activity_default_webview']
# mine (mine/activity/ClazzListActivity via app/binding2/ListRecyclerBinding): the root is the list itself
LAYOUTS['profile_grade_statistic_view'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.recyclerview.widget.RecyclerView xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent"/>
'''
# acct (alo7dialog/Alo7Dialog, used by view/PrivacyDialogs): the standard content (title, top
# container, message, list) in the content layout, the custom container beside it, the buttons in
# their row; title, message, list and the top image show only when a setter fills them
LAYOUTS['alo7_dialog'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:id="@+id/dialog_root_layout" android:layout_width="300dp" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF">
    <FrameLayout android:id="@+id/top_container" android:layout_width="match_parent" android:layout_height="wrap_content">
        <androidx.constraintlayout.widget.Group android:id="@+id/top_container_group" android:layout_width="0dp" android:layout_height="0dp" android:visibility="gone"/>
        <ImageView android:id="@+id/top_image" android:layout_width="64dp" android:layout_height="64dp" android:layout_gravity="center_horizontal" android:visibility="gone" android:contentDescription="Top image"/>
        <ImageView android:id="@+id/image_close" android:layout_width="40dp" android:layout_height="40dp" android:layout_gravity="end" android:padding="10dp" android:src="@drawable/placeholder_image" android:visibility="gone" android:contentDescription="Close"/>
    </FrameLayout>
    <LinearLayout android:id="@+id/dialog_content_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="16dp">
        <TextView android:id="@+id/dialog_title" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center" android:textSize="18sp" android:textColor="#212121" android:visibility="gone"/>
        <FrameLayout android:id="@+id/content_container" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <TextView android:id="@+id/content_text" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center" android:textColor="#424242" android:visibility="gone"/>
        <com.alvivel.android.alo7dialog.DialogRecyclerView android:id="@+id/dialog_data_list" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
        <Space android:id="@+id/content_anchor" android:layout_width="match_parent" android:layout_height="8dp"/>
    </LinearLayout>
    <FrameLayout android:id="@+id/custom_all_content_container" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
    <LinearLayout android:id="@+id/btn_layout" android:layout_width="match_parent" android:layout_height="48dp" android:orientation="horizontal">
        <TextView android:id="@+id/btn_left" android:layout_width="0dp" android:layout_height="match_parent" android:layout_weight="1" android:gravity="center" android:textColor="#757575"/>
        <View android:id="@+id/line_vertical" android:layout_width="1dp" android:layout_height="match_parent" android:background="#E0E0E0"/>
        <TextView android:id="@+id/btn_middle" android:layout_width="0dp" android:layout_height="match_parent" android:layout_weight="1" android:gravity="center" android:textColor="#1E88E5"/>
        <TextView android:id="@+id/btn_right" android:layout_width="0dp" android:layout_height="match_parent" android:layout_weight="1" android:gravity="center" android:textColor="#1E88E5"/>
    </LinearLayout>
</LinearLayout>
'''
# study (B17 ExamActivity, ExamListFragment, ExamItemView; B18 DailyKnowledgeActivity/ListActivity): the
# texts, the two tab titles and the Joda date patterns
FIXED_NAMES.update({('string', 2131886730): 'exam_not_started_toast', ('string', 2131887234): 'exam_unfinished_toast',
                    ('string', 2131887786): 'exam_unmarked_toast', ('string', 2131887173): 'exam_title',
                    ('string', 2131887203): 'exam_tab_unclosed', ('string', 2131887204): 'exam_tab_closed',
                    ('array', 2130903044): 'exam_tabs', ('string', 2131886588): 'daily_knowledge_title',
                    ('string', 2131886154): 'daily_knowledge_history'})
STRINGS.update({'exam_not_started_toast': 'This exam has not started yet', 'exam_unfinished_toast': 'You did not take this exam',
                'exam_unmarked_toast': 'Your answers are being marked', 'exam_title': 'My exams',
                'exam_tab_unclosed': 'Open', 'exam_tab_closed': 'Closed', 'exam_full_date_format': 'yyyy-MM-dd HH:mm',
                'exam_short_date_format': 'MM-dd HH:mm', 'exam_score': '%1$s / %2$s', 'exam_close_time_desc': 'Closed %1$s',
                'exam_end_time_desc': 'Ends %1$s', 'exam_open_time_desc': 'Opens %1$s', 'exam_unfinished_time_desc': 'Missed, closed %1$s',
                'exam_starting_in': 'Starts in', 'exam_ending_in': 'Ends in', 'item_exam_unmarked': 'Marking', 'item_exam_unfinished': 'Missed',
                'daily_knowledge_title': 'Daily knowledge', 'daily_knowledge_history': 'History'})
ARRAYS = dict(globals().get('ARRAYS', {}))
ARRAYS['exam_tabs'] = ['Open', 'Closed']
# mine (mine/activity/JoinClazzActivity): the frame that JoinClazzFragment is added to
LAYOUTS['activity_join_clazz'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:id="@+id/content_layout" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF"/>
'''
# course (B2 HomeworkBaseActivity.showHomeworkEntry): the homework entry card's texts; the rate's
# number sits between a three-letter prefix and the final percent sign
FIXED_NAMES.update({
    ('string', 2131886551): 'homework_entry_title', ('string', 2131887417): 'homework_entry_recite_title',
    ('string', 2131886522): 'homework_entry_unavailable', ('string', 2131886527): 'homework_first_correct_rate',
    ('string', 2131886528): 'homework_correct_rate',
})
STRINGS.update({
    'homework_entry_title': 'Homework', 'homework_entry_recite_title': 'Recite the text',
    'homework_entry_unavailable': 'Not available', 'homework_first_correct_rate': 'First try %d%%',
    'homework_correct_rate': 'Got %d%%',
})

# dub (com.alvivel.android.media.AbsMediaPlayer via cn.jzvd.Jzvd/JzvdStd.init): the player's frame;
# the video surface and poster under the top bar, the bottom bar with time and seek bar, the start
# button, loading, retry and replay, the subtitle line
LAYOUTS['default_media_player'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#000000">
    <FrameLayout android:id="@+id/surface_container" android:layout_width="match_parent" android:layout_height="match_parent"/>
    <ImageView android:id="@+id/poster" android:layout_width="match_parent" android:layout_height="match_parent" android:scaleType="fitCenter" android:contentDescription="Poster"/>
    <LinearLayout android:id="@+id/layout_top" android:layout_width="match_parent" android:layout_height="48dp" android:orientation="horizontal" android:gravity="center_vertical">
        <ImageView android:id="@+id/back" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Back"/>
        <TextView android:id="@+id/title" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:textColor="#FFFFFF"/>
        <LinearLayout android:id="@+id/battery_time_layout" android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="vertical" android:visibility="gone">
            <ImageView android:id="@+id/battery_level" android:layout_width="24dp" android:layout_height="12dp" android:src="@drawable/placeholder_image" android:contentDescription="Battery level"/>
            <TextView android:id="@+id/video_current_time" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#FFFFFF"/>
        </LinearLayout>
        <ImageView android:id="@+id/top_right_icon" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="More"/>
    </LinearLayout>
    <LinearLayout android:id="@+id/layout_bottom" android:layout_width="match_parent" android:layout_height="40dp" android:layout_gravity="bottom" android:orientation="horizontal" android:gravity="center_vertical">
        <TextView android:id="@+id/current" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#FFFFFF" android:text="00:00"/>
        <SeekBar android:id="@+id/bottom_seek_progress" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1"/>
        <TextView android:id="@+id/total" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#FFFFFF" android:text="00:00"/>
        <TextView android:id="@+id/clarity" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#FFFFFF" android:visibility="gone"/>
        <ImageView android:id="@+id/fullscreen" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Full screen"/>
    </LinearLayout>
    <ProgressBar android:id="@+id/bottom_progress" style="?android:attr/progressBarStyleHorizontal" android:layout_width="match_parent" android:layout_height="2dp" android:layout_gravity="bottom"/>
    <ImageView android:id="@+id/back_tiny" android:layout_width="24dp" android:layout_height="24dp" android:src="@drawable/placeholder_image" android:visibility="gone" android:contentDescription="Back"/>
    <ProgressBar android:id="@+id/loading" android:layout_width="40dp" android:layout_height="40dp" android:layout_gravity="center" android:visibility="invisible"/>
    <LinearLayout android:id="@+id/start_layout" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center">
        <ImageView android:id="@+id/start" android:layout_width="48dp" android:layout_height="48dp" android:src="@drawable/placeholder_image" android:contentDescription="Play"/>
    </LinearLayout>
    <TextView android:id="@+id/replay_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center" android:textColor="#FFFFFF" android:text="Replay" android:visibility="gone"/>
    <LinearLayout android:id="@+id/retry_layout" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center" android:visibility="gone">
        <Button android:id="@+id/retry_btn" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="Retry"/>
    </LinearLayout>
    <com.alvivel.android.student.media.view.SubtitleView android:id="@+id/subtitle" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_gravity="bottom" android:layout_marginBottom="40dp" android:textColor="#FFFFFF"/>
    <LinearLayout android:id="@+id/loading_layout" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center" android:visibility="gone"/>
</FrameLayout>
'''
# course (B5 activity/course/ASCourseListActivity): the course list inside its pull-to-refresh layout;
# the card is padded clear of the navigation bar; the tabs and pager stay for the older CourseListActivity
LAYOUTS['activity_course_list'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:id="@+id/card_view" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/ptr_layout" android:layout_width="match_parent" android:layout_height="match_parent">
        <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/recycler_view" android:layout_width="match_parent" android:layout_height="match_parent"/>
    </com.alvivel.android.library.view.PtrClassicLayout>
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:visibility="gone">
        <com.google.android.material.tabs.TabLayout android:id="@+id/tab_layout" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <androidx.viewpager.widget.ViewPager android:id="@+id/view_pager" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"/>
    </LinearLayout>
</FrameLayout>
'''
# study (B22 GoodsDetailActivity through app.binding2.BannerDetailBinding): the binding's button and
# banner (2131296479, 2131296434) are the ones the screen names exchange_button (its click) and
# banner_view; the toolbar over the goods' pictures, name, price, options and text, the exchange button
FIXED_NAMES.update({('id', 2131296479): 'exchange_button', ('id', 2131296434): 'banner_view'})
LAYOUTS['banner_detail'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.coordinatorlayout.widget.CoordinatorLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <com.alvivel.android.library.view.behavior.Alo7Toolbar android:id="@+id/toolbar" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="48dp"/>
        <androidx.core.widget.NestedScrollView android:id="@+id/scroll_view_0636" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
            <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="16dp">
                <com.zhpan.bannerview.BannerViewPager android:id="@+id/banner_view" android:layout_width="match_parent" android:layout_height="200dp"/>
                <TextView android:id="@+id/price_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingTop="12dp" android:textSize="18sp" android:textColor="#212121"/>
                <TextView android:id="@+id/subtitle_text_07ec" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#FF7043"/>
                <TextView android:id="@+id/title_text_07eb" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="14sp" android:textColor="#757575" android:visibility="gone"/>
                <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/recycler_view_05d8" android:layout_width="match_parent" android:layout_height="wrap_content" android:paddingTop="8dp"/>
                <TextView android:id="@+id/description_text" android:layout_width="match_parent" android:layout_height="wrap_content" android:paddingTop="12dp" android:textSize="14sp" android:textColor="#424242"/>
            </LinearLayout>
        </androidx.core.widget.NestedScrollView>
        <LinearLayout android:id="@+id/button_container" android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="12dp">
            <Button android:id="@+id/exchange_button" android:layout_width="match_parent" android:layout_height="48dp" android:enabled="false" android:text="Exchange"/>
        </LinearLayout>
    </LinearLayout>
</androidx.coordinatorlayout.widget.CoordinatorLayout>
'''
# course (B3/B5 activity/course/BaseLessonListActivity via app/binding2/DetailScreenBinding): a course's
# lesson list; the course header (cover, title, teacher, tags, time) scrolls away in the app bar above
# the lessons in their pull-to-refresh layout; the overlay bar (back/share icon, title, count, menu) sits
# on top; the root is the content padded clear of the navigation bar (loading_more_text)
LAYOUTS['fullscreen_detail_layout'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.coordinatorlayout.widget.CoordinatorLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:id="@+id/loading_more_text" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.google.android.material.appbar.AppBarLayout android:id="@+id/app_bar" android:layout_width="match_parent" android:layout_height="wrap_content">
        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="12dp" android:background="#1E88E5" app:layout_scrollFlags="scroll|exitUntilCollapsed">
            <ImageButton android:id="@+id/back" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Back"/>
            <TextView android:id="@+id/resource_title" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="20sp" android:textColor="#FFFFFF"/>
            <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal">
                <com.alvivel.android.library.view.CornerImageView android:id="@+id/teacher_avatar" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Teacher"/>
                <TextView android:id="@+id/teacher_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="8dp" android:textColor="#FFFFFF"/>
            </LinearLayout>
            <com.google.android.flexbox.FlexboxLayout android:id="@+id/tag_layout" android:layout_width="match_parent" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/tv_time" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#FFFFFF"/>
            <View android:id="@+id/divider" android:layout_width="match_parent" android:layout_height="1dp" android:background="#E0E0E0"/>
        </LinearLayout>
    </com.google.android.material.appbar.AppBarLayout>
    <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/detail_refresh_layout" android:layout_width="match_parent" android:layout_height="match_parent" app:layout_behavior="@string/appbar_scrolling_view_behavior">
        <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/detail_recycler_view" android:layout_width="match_parent" android:layout_height="match_parent" app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"/>
    </com.alvivel.android.library.view.PtrClassicLayout>
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="vertical">
        <View android:id="@+id/title_overlay" android:layout_width="match_parent" android:layout_height="24dp" android:background="#FFFFFF" android:alpha="0"/>
        <LinearLayout android:layout_width="match_parent" android:layout_height="48dp" android:gravity="center_vertical" android:orientation="horizontal">
            <ImageView android:id="@+id/share_icon" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Back"/>
            <TextView android:id="@+id/overlay_title" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:textSize="16sp" android:textColor="#212121"/>
            <TextView android:id="@+id/overlay_view_count" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
            <ImageView android:id="@+id/overlay_menu" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Menu" android:visibility="gone"/>
        </LinearLayout>
    </LinearLayout>
</androidx.coordinatorlayout.widget.CoordinatorLayout>
'''
# study (B19 CustomListActivity through app.binding2.CollapsingPageBinding): the collapsing cover and
# title bar over the pull-to-refresh area holding the check-in list and the custom-zone list; the empty page
LAYOUTS['collapsing_page'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.coordinatorlayout.widget.CoordinatorLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.google.android.material.appbar.AppBarLayout android:id="@+id/app_bar_layout" android:layout_width="match_parent" android:layout_height="wrap_content">
        <com.google.android.material.appbar.CollapsingToolbarLayout android:id="@+id/collapsing_toolbar" android:layout_width="match_parent" android:layout_height="160dp" app:layout_scrollFlags="scroll|exitUntilCollapsed">
            <ImageView android:id="@+id/cover_image" android:layout_width="match_parent" android:layout_height="match_parent" android:scaleType="centerCrop" android:src="@drawable/placeholder_image" android:contentDescription="Cover"/>
            <androidx.appcompat.widget.Toolbar android:id="@+id/toolbar_0784" android:layout_width="match_parent" android:layout_height="56dp" app:layout_collapseMode="pin">
                <TextView android:id="@+id/title_text_07c1" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center" android:textSize="18sp" android:textColor="#FFFFFF"/>
            </androidx.appcompat.widget.Toolbar>
        </com.google.android.material.appbar.CollapsingToolbarLayout>
    </com.google.android.material.appbar.AppBarLayout>
    <FrameLayout android:layout_width="match_parent" android:layout_height="match_parent" app:layout_behavior="@string/appbar_scrolling_view_behavior">
        <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/pull_refresh_layout" android:layout_width="match_parent" android:layout_height="match_parent">
            <FrameLayout android:layout_width="match_parent" android:layout_height="match_parent">
                <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/recycler_view_05d8" android:layout_width="match_parent" android:layout_height="match_parent"/>
                <androidx.recyclerview.widget.RecyclerView android:id="@+id/secondary_list" android:layout_width="match_parent" android:layout_height="match_parent"/>
            </FrameLayout>
        </com.alvivel.android.library.view.PtrClassicLayout>
        <com.alvivel.android.library.view.DefaultPage android:id="@+id/page_view" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
    </FrameLayout>
</androidx.coordinatorlayout.widget.CoordinatorLayout>
'''
# study (B27 commonlib/report/ReportPickerFragment and ReportHelper): the bottom sheet is the list itself,
# a row per reason and the confirm footer; the shown reasons and the English ones sent, in the same order
LAYOUTS['fragment_report_picker'] = '''<?xml version="1.0" encoding="utf-8"?>
<com.alvivel.android.library.view.recyclerview.Alo7RecyclerView xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:background="#FFFFFF"/>
'''
LAYOUTS['item_report_reason'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="48dp">
    <TextView android:id="@+id/tv_reason" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center" android:textSize="16sp" android:textColor="#737373"/>
</FrameLayout>
'''
LAYOUTS['report_footer'] = '''<?xml version="1.0" encoding="utf-8"?>
<TextView xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="52dp" android:gravity="center" android:textSize="16sp" android:background="#EEEEEE"/>
'''
ARRAYS['report_reason_array'] = ['Rude words', 'Not a dubbing', 'Copied from someone else', 'Other']
ARRAYS['report_reason_english_array'] = ['abusive', 'irrelevant', 'plagiarism', 'other']
STRINGS.update({'report_confirm': 'Report', 'select_report_reason': 'Please choose a reason first',
                'report_success': 'Thank you, we will look at it', 'report_works': 'Report'})
# study (B19 CheckInRankActivity: edge-to-edge padding on footer, the works in rank_view): the rank list
# over its footer
LAYOUTS['activity_check_in_rank'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <androidx.recyclerview.widget.RecyclerView android:id="@+id/rank_view" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"/>
    <FrameLayout android:id="@+id/footer" android:layout_width="match_parent" android:layout_height="wrap_content"/>
</LinearLayout>
'''
# study (B16 LibraryBookFragment: empty_page, initPtrLayout(material_style_ptr_frame), the books' grid)
LAYOUTS['fragment_library_book'] = LAYOUTS['fragment_exam_list']
# course (B7 view/BorderStickyLinearLayout measures exactly two children): the earlier view_calendar_list
# with the title row, calendar and footer in the first (sticky) child and the lesson list in the second
LAYOUTS['view_calendar_list'] = '''<?xml version="1.0" encoding="utf-8"?>
<com.alvivel.android.student.view.BorderStickyLinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:id="@+id/stickyLayout" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
        <LinearLayout android:id="@+id/headerLayout" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal">
            <ImageView android:id="@+id/leftIcon" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Previous"/>
            <TextView android:id="@+id/titleText" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:gravity="center" android:padding="6dp" android:textSize="16sp" android:textColor="#333333"/>
            <ImageView android:id="@+id/rightIcon" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Next"/>
        </LinearLayout>
        <com.prolificinteractive.materialcalendarview.MaterialCalendarView android:id="@+id/calendar" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <LinearLayout android:id="@+id/footerLayout" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="8dp"/>
    </LinearLayout>
    <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/refreshLayout" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
        <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/calendarRecyclerView" android:layout_width="match_parent" android:layout_height="match_parent" xmlns:app="http://schemas.android.com/apk/res-auto" app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"/>
    </com.alvivel.android.library.view.PtrClassicLayout>
</com.alvivel.android.student.view.BorderStickyLinearLayout>
'''
# study (B16 LibraryBookUnitListActivity through app.binding2.HorizontalListBinding, and its back text
# text_view_back): the notebook background scrolled in step behind the book's horizontal unit list
LAYOUTS['view_recycler_horizontal_list'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFF8E1">
    <HorizontalScrollView android:id="@+id/scrollView" android:layout_width="match_parent" android:layout_height="match_parent" android:scrollbars="none">
        <ImageView android:id="@+id/ivRight" android:layout_width="wrap_content" android:layout_height="match_parent" android:scaleType="fitXY" android:contentDescription="Notebook"/>
    </HorizontalScrollView>
    <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/recyclerView" android:layout_width="match_parent" android:layout_height="match_parent" android:paddingTop="64dp"/>
    <LinearLayout android:layout_width="match_parent" android:layout_height="56dp" android:gravity="center_vertical" android:orientation="horizontal">
        <TextView android:id="@+id/text_view_back" android:layout_width="wrap_content" android:layout_height="match_parent" android:gravity="center" android:paddingStart="16dp" android:paddingEnd="16dp" android:text="Back" android:textColor="#212121"/>
        <ImageView android:id="@+id/ivLeft" android:layout_width="32dp" android:layout_height="32dp" android:src="@drawable/placeholder_image" android:contentDescription="Book"/>
        <TextView android:id="@+id/tvTitle" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="8dp" android:textSize="18sp" android:textColor="#212121"/>
    </LinearLayout>
</FrameLayout>
'''
# mine (mine/activity/ExchangeGoldActivity via app/binding2/EditFormBinding2): the vendor name and the
# gold hint over the amount field and the submit button (android:onClick to the activity's public
# spendGold(View)); the result row (the spent amount) starts hidden; a tap on the page hides the keyboard
LAYOUTS['layout_edit_form_binding2'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF" android:onClick="hideSoftKeyboard">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="16dp">
        <TextView android:id="@+id/status_text_086d" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="18sp" android:textColor="#212121"/>
        <LinearLayout android:id="@+id/form_row" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
            <TextView android:id="@+id/hint_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingTop="8dp" android:textColor="#757575"/>
            <FrameLayout android:id="@+id/frame" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp">
                <EditText android:id="@+id/input_edit" android:layout_width="match_parent" android:layout_height="wrap_content" android:inputType="number" android:maxLength="5" android:textSize="24sp" android:textColor="#212121" android:hint="0"/>
            </FrameLayout>
            <TextView android:id="@+id/error_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#E53935"/>
            <Button android:id="@+id/submit_button" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="16dp" android:text="@string/ok" android:onClick="spendGold"/>
        </LinearLayout>
        <LinearLayout android:id="@+id/footer_row" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center" android:orientation="vertical" android:visibility="gone">
            <TextView android:id="@+id/label_text_0698" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="36sp" android:textColor="#43A047"/>
        </LinearLayout>
    </LinearLayout>
</FrameLayout>
'''
# study (B16 LibraryBookUnitAdapter/LibraryBookUnitHolder: the container takes the tap; the list's header)
LAYOUTS['item_library_book_unit'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="160dp" android:layout_height="wrap_content" android:padding="8dp">
    <LinearLayout android:id="@+id/container" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_horizontal" android:orientation="vertical">
        <ImageView android:id="@+id/cover_image" android:layout_width="120dp" android:layout_height="160dp" android:scaleType="centerCrop" android:src="@drawable/placeholder_image" android:contentDescription="Cover"/>
        <TextView android:id="@+id/unit_name_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingTop="6dp" android:textColor="#212121"/>
    </LinearLayout>
    <ImageView android:id="@+id/finished_badge" android:layout_width="32dp" android:layout_height="32dp" android:layout_gravity="top|end" android:src="@drawable/placeholder_image" android:visibility="gone" android:contentDescription="Finished"/>
</FrameLayout>
'''
LAYOUTS['item_library_book_list_header'] = '''<?xml version="1.0" encoding="utf-8"?>
<View xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="24dp" android:layout_height="match_parent"/>
'''
# study (B23 operation/GoldOperationFragment, the reward pop-up after earning gold): close button, the
# student's avatar, the coin animation scene, the stubs for the gold count, the share and the
# operation picture, the mall link; the gold count view with its extra row
LAYOUTS['fragment_gold_operation'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_horizontal" android:orientation="vertical" android:padding="16dp">
        <com.alvivel.android.library.view.AvatarView android:id="@+id/avatar_view" android:layout_width="72dp" android:layout_height="72dp"/>
        <FrameLayout android:id="@+id/scene_root" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <ViewStub android:id="@+id/gold_stub" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <ViewStub android:id="@+id/share_stub" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <ViewStub android:id="@+id/operation_stub" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <TextView android:id="@+id/exchange_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:textColor="#1E88E5"/>
    </LinearLayout>
    <ImageView android:id="@+id/close" android:layout_width="32dp" android:layout_height="32dp" android:layout_gravity="top|end" android:src="@drawable/placeholder_image" android:contentDescription="Close"/>
</FrameLayout>
'''
LAYOUTS['view_gold_stub_gold'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_horizontal" android:orientation="vertical">
    <TextView android:id="@+id/gold_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="28sp" android:textColor="#FF8F00"/>
    <TextView android:id="@+id/gold_label_extra" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="Exercises" android:textColor="#757575"/>
    <LinearLayout android:id="@+id/extra_layout" android:layout_width="wrap_content" android:layout_height="wrap_content">
        <TextView android:id="@+id/gold_extra" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#212121"/>
    </LinearLayout>
</LinearLayout>
'''
LAYOUTS['view_gold_animation'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="96dp">
    <com.airbnb.lottie.LottieAnimationView android:id="@+id/gold_animation_1" android:layout_width="96dp" android:layout_height="96dp" android:layout_gravity="center" android:visibility="invisible"/>
    <com.airbnb.lottie.LottieAnimationView android:id="@+id/gold_animation_2" android:layout_width="96dp" android:layout_height="96dp" android:layout_gravity="center" android:visibility="invisible"/>
</FrameLayout>
'''
STRINGS.update({'tested_level_exercise': '+%d', 'exchange_in_mall': 'Spend your gold in the mall'})

# center (OperationWebViewActivity, AbilityEvaluationReportActivity: UniversalWebViewActivity finds
# the bridge web view as web_view; the report adds its share row)
LAYOUTS['activity_operation_webview'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.alvivel.android.frameworkbase.jsbridge.BridgeWebView android:id="@+id/web_view" android:layout_width="match_parent" android:layout_height="match_parent"/>
</FrameLayout>
'''
LAYOUTS['activity_ability_evaluation_report'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <com.alvivel.android.frameworkbase.jsbridge.BridgeWebView android:id="@+id/web_view" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"/>
    <LinearLayout android:id="@+id/share_container" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center" android:padding="8dp">
        <Button android:id="@+id/share_button" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="Share"/>
    </LinearLayout>
</LinearLayout>
'''
# center (feedback/activity/FAQActivity via FeedbackListBinding): the FAQ list over the bottom bar
LAYOUTS['feedback_list'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/recycler_view" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"/>
    <com.alvivel.android.student.feedback.view.FeedbackBottomView android:id="@+id/feedback_bottom" android:layout_width="match_parent" android:layout_height="wrap_content"/>
</LinearLayout>
'''
# mine (mine/activity/GoldRecordActivity via app/binding2/RefreshListBinding): the pull-to-refresh list
# (the code gives the list no layout manager, so the layout names one) with its empty text and
# loading row; one gold record row (reason, time and vendor, amount)
LAYOUTS['refresh_list'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/refresh_layout_05d0" android:layout_width="match_parent" android:layout_height="match_parent">
        <androidx.recyclerview.widget.RecyclerView android:id="@+id/list_view_05d1" android:layout_width="match_parent" android:layout_height="match_parent" app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"/>
    </com.alvivel.android.library.view.PtrClassicLayout>
    <TextView android:id="@+id/empty_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center" android:textColor="#757575" android:text="No records yet" android:visibility="gone"/>
    <LinearLayout android:id="@+id/content_layout_023a" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_gravity="bottom" android:orientation="horizontal" android:visibility="gone"/>
</FrameLayout>
'''
LAYOUTS['item_gold_record'] = '''<?xml version="1.0" encoding="utf-8"?>
<RelativeLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="12dp" android:background="#FFFFFF">
    <TextView android:id="@+id/item_title" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#212121"/>
    <TextView android:id="@+id/created_time" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_below="@id/item_title" android:textSize="12sp" android:textColor="#757575"/>
    <TextView android:id="@+id/price" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_alignParentEnd="true" android:layout_centerVertical="true" android:textSize="16sp"/>
</RelativeLayout>
'''
# study (B16 LibraryBookDetailActivity: bottom padding on exercise_report_root_view, the bridge page in
# web_view, back (left) and catalogue (right) buttons, the loading cover)
LAYOUTS['activity_library_book_detail'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:id="@+id/exercise_report_root_view" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.alvivel.android.frameworkbase.jsbridge.BridgeWebView android:id="@+id/web_view" android:layout_width="match_parent" android:layout_height="match_parent"/>
    <FrameLayout android:id="@+id/layout_loading" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
        <ProgressBar android:layout_width="48dp" android:layout_height="48dp" android:layout_gravity="center"/>
    </FrameLayout>
    <ImageButton android:id="@+id/exercise_report_left_view" android:layout_width="48dp" android:layout_height="48dp" android:layout_gravity="top|start" android:src="@drawable/ic_back" android:contentDescription="Back"/>
    <ImageButton android:id="@+id/exercise_report_right_view" android:layout_width="48dp" android:layout_height="48dp" android:layout_gravity="top|end" android:src="@drawable/placeholder_image" android:contentDescription="Catalogue"/>
</FrameLayout>
'''
# course (B8 activity/homework/AOFCLessonDetailActivity via app/binding2/ExpandableTextCardBinding): the
# AOFC lesson; teacher avatars and names, time, attendance icon and textbook units above the
# knowledge-point card and the report card; the column shows once the lesson loads
LAYOUTS['test_activity_short_paragraph'] = '''<?xml version="1.0" encoding="utf-8"?>
<ScrollView xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:id="@+id/content_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="12dp" android:visibility="invisible">
        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal">
            <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/avatarImage" android:layout_width="48dp" android:layout_height="48dp" android:src="@drawable/placeholder_image" android:contentDescription="Teacher"/>
            <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/second_avatar_image" android:layout_width="48dp" android:layout_height="48dp" android:src="@drawable/placeholder_image" android:contentDescription="Second teacher" android:visibility="gone"/>
            <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:paddingStart="12dp">
                <TextView android:id="@+id/nameText" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#212121"/>
                <TextView android:id="@+id/footer_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="12sp" android:textColor="#757575"/>
            </LinearLayout>
            <ImageView android:id="@+id/top_image" android:layout_width="40dp" android:layout_height="20dp" android:src="@drawable/placeholder_image" android:contentDescription="Attendance"/>
        </LinearLayout>
        <com.alvivel.android.student.view.ExpandableTextView android:id="@+id/expandableText" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp"/>
        <RelativeLayout android:id="@+id/firstRelativeLayout" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp">
            <com.alvivel.android.student.view.IconTextCard android:id="@+id/firstCard" android:layout_width="match_parent" android:layout_height="56dp" android:background="#E3F2FD"/>
            <ImageView android:id="@+id/secondImage" android:layout_width="20dp" android:layout_height="20dp" android:layout_alignParentEnd="true" android:layout_centerVertical="true" android:layout_marginEnd="12dp" android:src="@drawable/placeholder_image" android:contentDescription="Read"/>
        </RelativeLayout>
        <RelativeLayout android:id="@+id/secondRelativeLayout" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp">
            <com.alvivel.android.student.view.IconTextCard android:id="@+id/secondCard" android:layout_width="match_parent" android:layout_height="56dp" android:background="#E3F2FD"/>
            <ImageView android:id="@+id/thirdImage" android:layout_width="20dp" android:layout_height="20dp" android:layout_alignParentEnd="true" android:layout_centerVertical="true" android:layout_marginEnd="12dp" android:src="@drawable/placeholder_image" android:contentDescription="Report"/>
        </RelativeLayout>
    </LinearLayout>
</ScrollView>
'''
# acct (mine/activity/UnregisterAccountActivity's verify dialog): the phone (PHONENUM, 0) and the
# code (VERIFYCODE, 3) inputs; the error line stays hidden until the code shows it
LAYOUTS['view_verify_phone'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
    <com.alvivel.android.student.view.BaseAlo7EditText android:id="@+id/input_phone" android:layout_width="match_parent" android:layout_height="wrap_content" app:base_alo7_edit_text_00_hint="@string/input_hint_phone" app:base_alo7_edit_text_01_icon_res_id="@drawable/icon_phone" app:base_alo7_edit_text_02_max_length="11" app:base_alo7_edit_text_03_input_type_enum="0"/>
    <com.alvivel.android.student.view.BaseAlo7EditText android:id="@+id/input_verify_code" android:layout_width="match_parent" android:layout_height="wrap_content" app:base_alo7_edit_text_00_hint="@string/input_hint_code" app:base_alo7_edit_text_01_icon_res_id="@drawable/icon_code" app:base_alo7_edit_text_03_input_type_enum="3"/>
    <TextView android:id="@+id/tv_verify_code_error" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#E53935" android:visibility="invisible"/>
</LinearLayout>
'''
# study (B26 commonlib/activity/VideoPlayActivity, /singdance/video): the player over the save row that
# support_download shows
LAYOUTS['activity_video_play'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#000000">
    <com.alvivel.android.library.media.Alo7MediaPlayer android:id="@+id/video_play_media" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"/>
    <RelativeLayout android:id="@+id/video_save_group" android:layout_width="match_parent" android:layout_height="56dp" android:visibility="gone">
        <TextView android:id="@+id/video_save" android:layout_width="wrap_content" android:layout_height="match_parent" android:layout_centerHorizontal="true" android:gravity="center" android:paddingStart="24dp" android:paddingEnd="24dp" android:text="Save to the phone" android:textColor="#FFFFFF"/>
    </RelativeLayout>
</LinearLayout>
'''
# acct (mine/activity/AccountSwitchActivity via app/binding2/CircleAvatarBinding): the current user
# (avatar five, name, phone), the switcher whose first child adds an account and whose second is the
# saved account to switch to (name, phone), the history avatar hidden until "remove history"
LAYOUTS['circle_avatar'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="wrap_content">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_horizontal" android:orientation="vertical" android:padding="24dp" app:layout_constraintTop_toTopOf="parent">
        <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/avatar_five" android:layout_width="64dp" android:layout_height="64dp" android:src="@drawable/placeholder_image" android:contentDescription="Current account"/>
        <TextView android:id="@+id/label_four" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#212121"/>
        <TextView android:id="@+id/label_five" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
        <TextView android:id="@+id/label_six" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_marginTop="24dp" android:textColor="#757575" android:text="Switch to"/>
        <ViewSwitcher android:id="@+id/avatar_switcher" android:layout_width="wrap_content" android:layout_height="wrap_content">
            <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/avatar_primary" android:layout_width="64dp" android:layout_height="64dp" android:src="@drawable/placeholder_image" android:contentDescription="Add account"/>
            <FrameLayout android:layout_width="64dp" android:layout_height="64dp">
                <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/avatar_secondary" android:layout_width="64dp" android:layout_height="64dp" android:src="@drawable/placeholder_image" android:contentDescription="Saved account"/>
                <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/remove_account" android:layout_width="20dp" android:layout_height="20dp" android:layout_gravity="top|end" android:src="@drawable/placeholder_image" android:visibility="invisible" android:contentDescription="Remove account"/>
            </FrameLayout>
        </ViewSwitcher>
        <TextView android:id="@+id/label_one" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#212121"/>
        <TextView android:id="@+id/label_two" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
        <TextView android:id="@+id/label_three" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_marginTop="16dp" android:textColor="#1E88E5" android:text="@string/remove_history"/>
        <TextView android:id="@+id/label_seven" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
    </LinearLayout>
</androidx.constraintlayout.widget.ConstraintLayout>
'''
# acct2 (UserSession.getDatabaseHelper -> UserDatabase.openUserDatabase -> RawDatabaseHelper.getInstance):
# the bundled base database R.raw.user_base that a new user's database is copied from. It holds the
# tables at schema version 1, the version DatabaseUpgrader's migrations start from: the tables its
# groups alter, drop or empty before creating them, each with its entity's columns less those the
# groups add (Exam has no entity left). Every other table is created by the migrations or by its DAO.
def _user_base_db():
    import os, sqlite3, tempfile
    path = tempfile.mktemp(suffix='.db')
    db = sqlite3.connect(path)
    db.execute('PRAGMA page_size = 1024')
    db.executescript('''
CREATE TABLE User (id VARCHAR PRIMARY KEY, avatar VARCHAR, avatar_name VARCHAR, birth_date VARCHAR, chinese_name VARCHAR, english_name VARCHAR, gender VARCHAR, gross_school_name VARCHAR, guide_progress VARCHAR, mobile_phone VARCHAR, passport_id VARCHAR, visa_expired_date VARCHAR, visa_type VARCHAR, gold INTEGER, is_guest BOOLEAN, mobile_phone_validated BOOLEAN);
CREATE TABLE AwjLesson (id VARCHAR PRIMARY KEY, awj_teacher_full_name VARCHAR, check_in_state VARCHAR, end_time VARCHAR, kjkp_url VARCHAR, name VARCHAR, start_time VARCHAR, state VARCHAR, teacher_avatar VARCHAR, teacher_report_url VARCHAR, video_recording_url VARCHAR, zoom_id VARCHAR);
CREATE TABLE Homework (id VARCHAR PRIMARY KEY, exercise_count INTEGER, name VARCHAR, published_at VARCHAR);
CREATE TABLE Exam (id VARCHAR PRIMARY KEY);
CREATE TABLE Teacher (id VARCHAR PRIMARY KEY, mobile_phone VARCHAR, display_name VARCHAR, icon VARCHAR);
CREATE TABLE Unit (id VARCHAR PRIMARY KEY, position INTEGER, display_name VARCHAR, name VARCHAR, is_hidden BOOLEAN, unit_type VARCHAR, finish_rate INTEGER, score FLOAT);
CREATE TABLE HomeworkResult (id VARCHAR PRIMARY KEY, correct_rate INTEGER, finish_rate INTEGER, rank INTEGER, state INTEGER);
CREATE TABLE Clazz (id VARCHAR PRIMARY KEY, display_name VARCHAR, icon_url VARCHAR, start_time VARCHAR, end_time VARCHAR, code VARCHAR, type INTEGER, grade INTEGER);
CREATE TABLE Course (id VARCHAR PRIMARY KEY, visa_icon_type VARCHAR, icon VARCHAR, type VARCHAR, name VARCHAR, is_hidden BOOLEAN, position INTEGER, start_state BOOLEAN, accessible_visas VARCHAR, accessible_add_on_visas VARCHAR);
CREATE TABLE ClazzActivityMessage (id VARCHAR PRIMARY KEY, content VARCHAR, type INTEGER, created_at VARCHAR, read BOOLEAN, homework_id INTEGER, awj_lesson_id INTEGER, main_type VARCHAR, title VARCHAR);
''')
    db.commit()
    db.close()
    with open(path, 'rb') as fh:
        data = fh.read()
    os.remove(path)
    return data
RAW_FILES = dict(globals().get('RAW_FILES', {}))
RAW_FILES['user_base'] = ('.db', _user_base_db())
# acct3 (A21 mine/activity/StudyRankListActivity via app/binding2/DropDownTabBinding): the two rank tabs
# (study time, gold) over the class picker and the list (the code gives it no layout manager); the
# "join a class" hint group; a rank row (medal or number, avatar, name, gold icon, score) and the
# signed-in student's header row (avatar, name, correct rate)
LAYOUTS['drop_down_tab'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.google.android.material.tabs.TabLayout android:id="@+id/tab_bar" android:layout_width="0dp" android:layout_height="wrap_content" app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent">
        <com.google.android.material.tabs.TabItem android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="Study time"/>
        <com.google.android.material.tabs.TabItem android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="Gold"/>
    </com.google.android.material.tabs.TabLayout>
    <com.alvivel.android.library.view.DropDownButton android:id="@+id/drop_down_button" android:layout_width="0dp" android:layout_height="wrap_content" app:layout_constraintTop_toBottomOf="@id/tab_bar" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
    <androidx.recyclerview.widget.RecyclerView android:id="@+id/list_view" android:layout_width="0dp" android:layout_height="0dp" app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager" app:layout_constraintTop_toBottomOf="@id/drop_down_button" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
    <ImageView android:id="@+id/icon_image_04f2" android:layout_width="96dp" android:layout_height="96dp" android:src="@drawable/placeholder_image" android:contentDescription="@string/mine_bind_clazz" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
    <TextView android:id="@+id/title_text_04f1" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:textColor="#757575" android:text="No ranking yet" app:layout_constraintTop_toBottomOf="@id/icon_image_04f2" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
    <androidx.constraintlayout.widget.Group android:id="@+id/group" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone" app:constraint_referenced_ids="icon_image_04f2,title_text_04f1"/>
</androidx.constraintlayout.widget.ConstraintLayout>
'''
_RANK_ROW = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal" android:padding="12dp" android:background="%(bg)s">
%(rank)s    <com.alvivel.android.library.view.AvatarView android:id="@+id/avatar_view" android:layout_width="48dp" android:layout_height="48dp" android:layout_marginStart="8dp"/>
    <TextView android:id="@+id/name_text" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:layout_marginStart="12dp" android:textSize="16sp" android:textColor="#212121"/>
%(label)s    <ImageView android:id="@+id/score_gold_icon" android:layout_width="20dp" android:layout_height="20dp" android:src="@drawable/placeholder_image" android:visibility="gone" android:contentDescription="Gold"/>
    <TextView android:id="@+id/score_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_marginStart="4dp" android:textSize="16sp" android:textColor="#666666" android:text="-"/>
</LinearLayout>
'''
LAYOUTS['item_clazz_rank_normal'] = _RANK_ROW % {'bg': '#FFFFFF', 'label': '', 'rank': '''    <FrameLayout android:layout_width="40dp" android:layout_height="40dp">
        <ImageView android:id="@+id/rank_image" android:layout_width="match_parent" android:layout_height="match_parent" android:src="@drawable/placeholder_image" android:contentDescription="Rank"/>
        <TextView android:id="@+id/rank_text" android:layout_width="match_parent" android:layout_height="match_parent" android:gravity="center" android:textColor="#212121"/>
    </FrameLayout>
'''}
LAYOUTS['item_clazz_rank_current_student'] = _RANK_ROW % {'bg': '#E3F2FD', 'rank': '', 'label': '''    <TextView android:id="@+id/score_label_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
'''}
STRINGS.update({'mine_study_rank': 'Study rank',
                'mine_bind_clazz': 'Join a class to see its ranking',
                'hour': '%1$s h', 'clazz_correct_rate': 'Correct rate'})
# acct3 (A21 mine/activity/BadgeListActivity via app/binding2/ProfileHeaderBinding): the toolbar over a
# scrolling page: the student's avatar and badge count, the month badges' title and row, the grid of
# the other badges (three a row)
LAYOUTS['profile_header'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.coordinatorlayout.widget.CoordinatorLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <androidx.core.widget.NestedScrollView android:id="@+id/scroll_view_0635" android:layout_width="match_parent" android:layout_height="match_parent">
        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
            <FrameLayout android:id="@+id/avatar_container" android:layout_width="match_parent" android:layout_height="200dp" android:background="#1E88E5">
                <com.alvivel.android.library.view.AvatarView android:id="@+id/avatar_view" android:layout_width="72dp" android:layout_height="72dp" android:layout_gravity="center"/>
                <TextView android:id="@+id/subtitle_text_0793" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center_horizontal|bottom" android:padding="12dp" android:textColor="#FFFFFF"/>
            </FrameLayout>
            <TextView android:id="@+id/name_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:textStyle="bold" android:textColor="#212121"/>
            <LinearLayout android:id="@+id/info_layout_04a5" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal"/>
            <com.google.android.flexbox.FlexboxLayout android:id="@+id/tags_layout" android:layout_width="match_parent" android:layout_height="wrap_content" app:flexWrap="wrap"/>
        </LinearLayout>
    </androidx.core.widget.NestedScrollView>
    <com.alvivel.android.library.view.behavior.Alo7Toolbar android:id="@+id/toolbar_077e" android:layout_width="match_parent" android:layout_height="56dp"/>
</androidx.coordinatorlayout.widget.CoordinatorLayout>
'''
# acct3 (A21 mine/activity/ClaimBadgeActivity via app/binding2/ProfileBinding): the badge pages over the
# rotating light, the student's avatar, the owners line and the greeting; the claim button
# (android:onClick to the public receiveBadge(View)), back (backClick) and share (claimShare)
LAYOUTS['profile_activity_v1'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#263238">
    <ImageView android:id="@+id/iv_background" android:layout_width="0dp" android:layout_height="0dp" android:scaleType="centerCrop" android:contentDescription="Background" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
    <TextView android:layout_width="wrap_content" android:layout_height="48dp" android:gravity="center" android:paddingStart="16dp" android:paddingEnd="16dp" android:text="Back" android:textColor="#FFFFFF" android:onClick="backClick" app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toStartOf="parent"/>
    <TextView android:layout_width="wrap_content" android:layout_height="48dp" android:gravity="center" android:paddingStart="16dp" android:paddingEnd="16dp" android:text="Share" android:textColor="#FFFFFF" android:onClick="claimShare" app:layout_constraintTop_toTopOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
    <TextView android:id="@+id/tv_info" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_marginTop="64dp" android:textSize="20sp" android:textColor="#FFFFFF" app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
    <com.alvivel.android.library.view.AvatarView android:id="@+id/img_avatar" android:layout_width="48dp" android:layout_height="48dp" android:visibility="gone" app:layout_constraintTop_toBottomOf="@id/tv_info" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
    <ImageView android:id="@+id/iv_badge" android:layout_width="280dp" android:layout_height="280dp" android:src="@drawable/placeholder_image" android:alpha="0.3" android:contentDescription="Light" app:layout_constraintTop_toTopOf="@id/fl_content" app:layout_constraintBottom_toBottomOf="@id/fl_content" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
    <FrameLayout android:id="@+id/fl_content" android:layout_width="0dp" android:layout_height="320dp" android:layout_marginTop="16dp" app:layout_constraintTop_toBottomOf="@id/img_avatar" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent">
        <androidx.viewpager.widget.ViewPager android:id="@+id/viewPager" android:layout_width="match_parent" android:layout_height="match_parent" android:layout_marginStart="64dp" android:layout_marginEnd="64dp" android:clipChildren="false"/>
    </FrameLayout>
    <ImageView android:id="@+id/cover_view" android:layout_width="96dp" android:layout_height="32dp" android:src="@drawable/placeholder_image" android:contentDescription="Cover" app:layout_constraintTop_toBottomOf="@id/fl_content" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
    <TextView android:id="@+id/tv_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:textColor="#FFFFFF" app:layout_constraintTop_toBottomOf="@id/cover_view" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
    <Button android:id="@+id/btn_right_action" android:layout_width="200dp" android:layout_height="wrap_content" android:layout_marginBottom="32dp" android:onClick="receiveBadge" android:visibility="invisible" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
</androidx.constraintlayout.widget.ConstraintLayout>
'''
STRINGS.update({'honor_center': 'Honors', 'student_already_get_badge_count': 'You have earned %1$s badges',
                'month_badge': 'Monthly badges', 'badge_type_accumulate': 'Milestone badges',
                'badge_type_operator': 'Event badges', 'badge_count_format': 'x%1$s',
                'claimFormat': 'Claim %1$s badges', 'alreadyClaimed': 'Claimed',
                'congratulations': 'Well done, %1$s!', 'congratulations2': '%s students have this badge',
                'continue_to_push_forward': 'Keep going to earn this badge', 'formatedCreateTime': 'Earned on %1$s'})
# acct3 (A21): one badge page of the claim screen (glow, icon, name, detail, date) and one badge tile of
# the honors page (icon with its count, name)
LAYOUTS['badge_item'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent">
    <View android:id="@+id/bg" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#33FFFFFF"/>
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_gravity="center" android:gravity="center_horizontal" android:orientation="vertical">
        <ImageView android:id="@+id/badge" android:layout_width="160dp" android:layout_height="160dp" android:src="@drawable/placeholder_image" android:contentDescription="Badge"/>
        <TextView android:id="@+id/title" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingTop="8dp" android:textSize="18sp" android:textColor="#FFFFFF"/>
        <TextView android:id="@+id/detail" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#ECEFF1"/>
        <TextView android:id="@+id/time" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="12sp" android:textColor="#B0BEC5"/>
    </LinearLayout>
</FrameLayout>
'''
LAYOUTS['mine_badge_item'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_horizontal" android:orientation="vertical" android:padding="8dp">
    <FrameLayout android:layout_width="72dp" android:layout_height="72dp">
        <ImageView android:id="@+id/badge_icon" android:layout_width="match_parent" android:layout_height="match_parent" android:src="@drawable/placeholder_image" android:contentDescription="Badge"/>
        <TextView android:id="@+id/badge_count" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="top|end" android:textSize="10sp" android:textColor="#FFFFFF"/>
    </FrameLayout>
    <TextView android:id="@+id/badge_title" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingTop="4dp" android:textColor="#212121"/>
</LinearLayout>
'''
# learn (B11 activity/selfstudy/ChooseCourseListActivity): the page that holds the course chooser
# fragment in fragment_container
LAYOUTS['activity_category_course_list2'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:id="@+id/fragment_container" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#F5F5F5"/>
'''
# acct3 (A23 app/adapter/CourseErrorBankAdapter: app/viewholder/CourseErrorBankHolder, UnitErrorBankHolder):
# a course row (icon, name, error count, expand state, "all corrected" note) and a unit row (name,
# errors, corrected count, the progress mark and the group's closing line)
LAYOUTS['item_course_error_bank'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal" android:padding="12dp" android:background="#FFFFFF">
    <ImageView android:id="@+id/course_icon" android:layout_width="48dp" android:layout_height="48dp" android:src="@drawable/placeholder_image" android:contentDescription="Course"/>
    <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:layout_marginStart="12dp" android:orientation="vertical">
        <TextView android:id="@+id/course_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#212121"/>
        <TextView android:id="@+id/amount_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
        <TextView android:id="@+id/action_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#43A047" android:text="All corrected" android:visibility="gone"/>
    </LinearLayout>
    <FrameLayout android:id="@+id/action_view" android:layout_width="32dp" android:layout_height="32dp">
        <ImageView android:id="@+id/state_icon" android:layout_width="24dp" android:layout_height="24dp" android:layout_gravity="center" android:contentDescription="Open or close"/>
    </FrameLayout>
</LinearLayout>
'''
LAYOUTS['item_unit_error_bank'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FAFAFA">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal" android:paddingStart="72dp" android:paddingEnd="16dp" android:paddingTop="10dp" android:paddingBottom="10dp">
        <TextView android:id="@+id/progress_view" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingEnd="8dp" android:textColor="#FB8C00" android:text="Start here"/>
        <TextView android:id="@+id/unit_amount_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingEnd="8dp" android:textStyle="bold" android:textColor="#E53935"/>
        <TextView android:id="@+id/unit_name" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:textColor="#212121"/>
        <TextView android:id="@+id/corrected_amount_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#43A047"/>
    </LinearLayout>
    <View android:id="@+id/line_view" android:layout_width="match_parent" android:layout_height="1dp" android:background="#E0E0E0"/>
</LinearLayout>
'''
STRINGS.update({'student_error_bank_title': 'Error bank', 'course_errorbank_task_amount': '%1$s mistakes',
                'error_bank_filter_un_correct': 'Not yet corrected', 'error_bank_filter_all': 'All mistakes',
                'error_bank_empty': 'No mistakes here'})
# acct3 (A21 mine/activity/StudyReportActivity, a UniversalWebViewActivity): the report page in web_view
# under the top row with the back button (share_button, which the code makes go back) and the share
# button (android:onClick to the public onReportShareClick(View)); the loading cover
LAYOUTS['activity_study_report'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.alvivel.android.frameworkbase.jsbridge.BridgeWebView android:id="@+id/web_view" android:layout_width="match_parent" android:layout_height="match_parent" android:layout_marginTop="48dp"/>
    <LinearLayout android:layout_width="match_parent" android:layout_height="48dp" android:gravity="center_vertical" android:orientation="horizontal">
        <ImageView android:id="@+id/share_button" android:layout_width="48dp" android:layout_height="48dp" android:padding="12dp" android:src="@drawable/placeholder_image" android:contentDescription="Back"/>
        <View android:layout_width="0dp" android:layout_height="1dp" android:layout_weight="1"/>
        <TextView android:id="@+id/report_share" android:layout_width="wrap_content" android:layout_height="match_parent" android:gravity="center" android:paddingStart="16dp" android:paddingEnd="16dp" android:text="Share" android:textColor="#1E88E5" android:onClick="onReportShareClick"/>
    </LinearLayout>
    <TextView android:id="@+id/loading_view" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center" android:textColor="#757575" android:text="Loading…" android:visibility="gone"/>
</FrameLayout>
'''
# acct1 (BindingAccountActivity through IconTitleItemBinding): the account's phone over the WeChat row,
# which binds on a tap (the activity's bindWeChat) and shows the binding state and the arrow icon
LAYOUTS['icon_title_item'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF">
    <TextView android:id="@+id/title_text_054e" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:textColor="#333333"/>
    <LinearLayout android:id="@+id/content_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal" android:padding="12dp" android:onClick="bindWeChat">
        <TextView android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:textColor="#333333" android:text="WeChat"/>
        <TextView android:id="@+id/subtitle_text_06b5" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
        <ImageView android:id="@+id/icon_image" android:layout_width="24dp" android:layout_height="24dp" android:src="@drawable/placeholder_image" android:contentDescription="Open"/>
    </LinearLayout>
</LinearLayout>
'''
# learn (B10 studyplan/activity/AITalkActivity, a UniversalWebViewActivity: getLayoutId): the talk page
# (web_view, the bridge web view its base looks up) over the bottom bar whose talk panel the page shows:
# hold-to-talk button, mic and recording animations, hold/recording/cancel hints
LAYOUTS['activity_ai_talk'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <com.alvivel.android.frameworkbase.jsbridge.BridgeWebView android:id="@+id/web_view" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"/>
    <FrameLayout android:id="@+id/bottomContentLayout" android:layout_width="match_parent" android:layout_height="wrap_content">
        <androidx.constraintlayout.widget.ConstraintLayout android:id="@+id/contentLayout" android:layout_width="match_parent" android:layout_height="wrap_content">
            <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_horizontal" android:orientation="vertical" android:padding="12dp">
                <TextView android:id="@+id/hintText" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575" android:text="Hold to talk"/>
                <TextView android:id="@+id/recordingHintText" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#1E88E5" android:text="Release to send"/>
                <TextView android:id="@+id/cancelHintText" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#E53935" android:text="Release to cancel"/>
                <ImageView android:id="@+id/cancelIcon" android:layout_width="32dp" android:layout_height="32dp" android:src="@drawable/placeholder_image" android:contentDescription="Cancel"/>
                <com.airbnb.lottie.LottieAnimationView android:id="@+id/recording_animation" android:layout_width="160dp" android:layout_height="32dp"/>
                <FrameLayout android:layout_width="72dp" android:layout_height="72dp">
                    <ImageView android:id="@+id/mic_background" android:layout_width="match_parent" android:layout_height="match_parent" android:src="@drawable/placeholder_image" android:contentDescription="Processing"/>
                    <com.airbnb.lottie.LottieAnimationView android:id="@+id/mic_animation" android:layout_width="match_parent" android:layout_height="match_parent"/>
                    <ImageButton android:id="@+id/talkButton" android:layout_width="match_parent" android:layout_height="match_parent" android:src="@drawable/placeholder_image" android:contentDescription="Hold to talk"/>
                </FrameLayout>
            </LinearLayout>
        </androidx.constraintlayout.widget.ConstraintLayout>
    </FrameLayout>
</LinearLayout>
'''


# lead (AccountSwitchActivity.onClick): the binding's fixed id of the remove-account icon is R.id.remove_account
FIXED_NAMES[('id', 2131296312)] = 'remove_account'

# c13 (C13 quavanix/activity/QuavaNixRecordingActivity via app/quavanix/binding QuavaNixRecordingBinding,
# QuavaNixVideoBinding): the recording page: the video layout (hidden until the template has downloaded)
# under the back row, the loading/retry switcher and the recording progress; in the video layout the
# template's texture, the camera preview's texture inside its container (shown once the template to
# record beside is ready), the countdown and the buttons the screen shows step by step
LAYOUTS['activity_center_show_recording'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#000000">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <FrameLayout android:id="@+id/back_layout" android:layout_width="match_parent" android:layout_height="wrap_content">
            <ImageView android:id="@+id/back_button" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Back"/>
        </FrameLayout>
        <include android:id="@+id/center_show_video_layout" layout="@layout/center_show_video_layout" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1" android:visibility="gone"/>
        <ViewAnimator android:id="@+id/loading_animator" android:layout_width="match_parent" android:layout_height="wrap_content">
            <ProgressBar android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center"/>
            <LinearLayout android:id="@+id/retry_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center">
                <Button android:id="@+id/retry_btn" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="Retry"/>
            </LinearLayout>
        </ViewAnimator>
        <ProgressBar android:id="@+id/recording_progress" style="?android:attr/progressBarStyleHorizontal" android:layout_width="match_parent" android:layout_height="wrap_content" android:max="100" android:visibility="gone"/>
    </LinearLayout>
</androidx.constraintlayout.widget.ConstraintLayout>
'''
LAYOUTS['center_show_video_layout'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <LinearLayout android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1" android:orientation="horizontal">
            <TextureView android:id="@+id/texture_view_background_video" android:layout_width="0dp" android:layout_height="match_parent" android:layout_weight="1"/>
            <FrameLayout android:id="@+id/camera_preview_container" android:layout_width="0dp" android:layout_height="match_parent" android:layout_weight="1" android:visibility="invisible">
                <TextureView android:id="@+id/texture_view_camera_preview" android:layout_width="match_parent" android:layout_height="match_parent"/>
                <TextView android:id="@+id/text_view_count_down" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center" android:textSize="48sp" android:textColor="#FFFFFF" android:visibility="gone"/>
            </FrameLayout>
        </LinearLayout>
        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:gravity="center">
            <Button android:id="@+id/btn_goto_record" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="Record" android:visibility="gone"/>
            <Button android:id="@+id/btn_start_record" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="Start" android:visibility="gone"/>
            <ImageView android:id="@+id/btn_switch_camera" android:layout_width="48dp" android:layout_height="48dp" android:src="@drawable/placeholder_image" android:contentDescription="Switch camera" android:visibility="gone"/>
            <Button android:id="@+id/btn_publish" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="Publish" android:visibility="gone"/>
        </LinearLayout>
    </LinearLayout>
</androidx.constraintlayout.widget.ConstraintLayout>
'''

# a8 (A12 library/update/UpdateDialogActivity, a BaseCompatActivity): the title template that
# AbsTitleCompatActivity.onCreate installs and initTitleViews reads (title bar with left, middle and
# right parts in the toolbar of the app bar, the divider, the content frame below); the dialog
# activity's own layout holds nothing (its Alo7Dialog shows the texts)
LAYOUTS['lib_activity_title_template'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.coordinatorlayout.widget.CoordinatorLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent">
    <com.google.android.material.appbar.AppBarLayout android:id="@+id/appbar" android:layout_width="match_parent" android:layout_height="wrap_content" android:background="#FFFFFF">
        <androidx.appcompat.widget.Toolbar android:id="@+id/toolbar" android:layout_width="match_parent" android:layout_height="wrap_content" app:contentInsetStart="0dp">
            <RelativeLayout android:id="@+id/lib_title_layout" android:layout_width="match_parent" android:layout_height="48dp">
                <LinearLayout android:id="@+id/lib_title_left_layout" android:layout_width="wrap_content" android:layout_height="match_parent" android:layout_alignParentStart="true" android:gravity="center_vertical" android:orientation="horizontal" android:paddingStart="12dp" android:paddingEnd="12dp">
                    <ImageView android:id="@+id/lib_title_left_icon" android:layout_width="20dp" android:layout_height="20dp" android:src="@drawable/ic_back" android:contentDescription="Back"/>
                    <TextView android:id="@+id/lib_title_left_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#333333"/>
                </LinearLayout>
                <LinearLayout android:id="@+id/lib_title_middle_layout" android:layout_width="wrap_content" android:layout_height="match_parent" android:layout_centerInParent="true" android:gravity="center">
                    <TextView android:id="@+id/lib_title_middle_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="17sp" android:textColor="#212121"/>
                </LinearLayout>
                <LinearLayout android:id="@+id/lib_title_right_layout" android:layout_width="wrap_content" android:layout_height="match_parent" android:layout_alignParentEnd="true" android:gravity="center_vertical" android:orientation="horizontal" android:paddingStart="12dp" android:paddingEnd="12dp">
                    <TextView android:id="@+id/lib_title_right_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#1E88E5"/>
                    <ImageView android:id="@+id/lib_title_right_icon" android:layout_width="20dp" android:layout_height="20dp" android:src="@drawable/placeholder_image" android:contentDescription="More"/>
                </LinearLayout>
            </RelativeLayout>
        </androidx.appcompat.widget.Toolbar>
        <View android:id="@+id/title_divider" android:layout_width="match_parent" android:layout_height="1dp" android:background="#E0E0E0"/>
    </com.google.android.material.appbar.AppBarLayout>
    <FrameLayout android:id="@+id/lib_title_main_content_layout" android:layout_width="match_parent" android:layout_height="match_parent" app:layout_behavior="com.google.android.material.appbar.AppBarLayout$ScrollingViewBehavior"/>
</androidx.coordinatorlayout.widget.CoordinatorLayout>
'''
LAYOUTS['activity_update_dialog'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent"/>
'''
STRINGS.update({'app_update_title': 'A new version is available',
                'app_update_message': 'A newer version of the app is ready. Update now to get the latest features and fixes.',
                'preparing_new_version': 'A new version is being prepared. Please check again later.',
                'update_now': 'Update now', 'downloading': 'Downloading the new version…',
                'downloading_intro': 'The new version is downloading.', 'download_succ': 'Install now',
                'update_failed': 'The new version could not be downloaded. Please try again.'})

# d8 (D8 asc/activity/StreamingClassActivity): the class screen; the video fills the root
# ConstraintLayout, the web layer lies over it (the camera preview of ASCVideoRecordingJsApi goes into
# the web view's ConstraintLayout parent), the exit button and the loading animation in the middle on top
LAYOUTS['activity_streaming_class'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:id="@+id/asc_class_root_view" android:layout_width="match_parent" android:layout_height="match_parent" android:background="@color/asc_video_bg">
    <com.alvivel.android.asc.player.ASCLiveMediaPlayer android:id="@+id/live_player" android:layout_width="0dp" android:layout_height="0dp" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent"/>
    <com.alvivel.android.frameworkbase.jsbridge.BridgeWebView android:id="@+id/web_view" android:layout_width="0dp" android:layout_height="0dp" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent"/>
    <FrameLayout android:id="@+id/loading_container" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="16dp" android:background="@drawable/asc_loading_container_bg" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent">
        <ImageView android:id="@+id/loading_image" android:layout_width="96dp" android:layout_height="96dp" android:layout_gravity="center"/>
    </FrameLayout>
    <TextView android:id="@+id/exit_classroom" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_margin="12dp" android:padding="8dp" android:text="@string/asc_btn_exit_classroom_text" android:textColor="#FFFFFF" android:background="#99000000" app:layout_constraintStart_toStartOf="parent" app:layout_constraintTop_toTopOf="parent"/>
</androidx.constraintlayout.widget.ConstraintLayout>
'''
LAYOUTS['live_media_player_layout'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:id="@+id/player_texture_container" android:layout_width="match_parent" android:layout_height="match_parent" android:background="@color/asc_video_bg"/>
'''
# d8 (D9 asc/web/ASCVideoRecordingJsApi): the page's camera answer; the root is the container the
# code removes by id, the preview's top-left sits on the two guidelines, its size a percent of the page
LAYOUTS['legacy_web_video_preview_layer'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:id="@+id/legacy_preview_container" android:layout_width="0dp" android:layout_height="0dp">
    <androidx.constraintlayout.widget.Guideline android:id="@+id/legacy_preview_vertical_guide" android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="vertical" app:layout_constraintGuide_percent="0"/>
    <androidx.constraintlayout.widget.Guideline android:id="@+id/legacy_preview_horizontal_guide" android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="horizontal" app:layout_constraintGuide_percent="0"/>
    <TextureView android:id="@+id/legacy_cam_preview" android:layout_width="0dp" android:layout_height="0dp" app:layout_constraintWidth_default="percent" app:layout_constraintHeight_default="percent" app:layout_constraintWidth_percent="1" app:layout_constraintHeight_percent="1" app:layout_constraintStart_toStartOf="@id/legacy_preview_vertical_guide" app:layout_constraintTop_toTopOf="@id/legacy_preview_horizontal_guide"/>
</androidx.constraintlayout.widget.ConstraintLayout>
'''
STRINGS.update({'asc_loading_failed_text': 'The class could not be loaded. Check your network and try again.',
                'asc_btn_exit_classroom_text': 'Leave class', 'asc_btn_reload_interactive_layer_text': 'Try again',
                'asc_permission_dialog_title': 'Camera and microphone',
                'asc_permission_for_lesson': 'The class uses your camera and microphone so that you can answer.',
                'asc_permission_dialog_content': 'Without camera and microphone access you cannot take part in the class. You can allow it in the settings.',
                'asc_ok': 'OK', 'asc_cancel': 'Leave', 'asc_goto_setting': 'Settings',
                'asc_room_id_not_exist': 'This class does not exist', 'asc_open_camera_failed': 'The camera could not be opened'})
# a30 (A27 feedback/activity/ProblemCategoryActivity via app/binding2/RefreshListBinding2, ProblemFeedbackActivity
# via app/binding2/ScrollFormBinding): the scene list inside its pull-to-refresh frame; the problem form (scene
# name, when it happened, description with its count, photos with their caption, phone, submit button in the
# footer); the screen's title and its messages
LAYOUTS['refresh_list_2'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <in.srain.cube.views.ptr.PtrClassicFrameLayout android:id="@+id/refresh_frame" android:layout_width="match_parent" android:layout_height="match_parent">
        <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/rv_content" android:layout_width="match_parent" android:layout_height="match_parent"/>
    </in.srain.cube.views.ptr.PtrClassicFrameLayout>
</LinearLayout>
'''
LAYOUTS['scroll_form'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.core.widget.NestedScrollView xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="12dp">
        <TextView android:id="@+id/tv_note" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#212121"/>
        <com.alvivel.android.student.view.TextItemView android:id="@+id/item_view" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <com.alvivel.android.student.view.Alo7TextBox android:id="@+id/text_box" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <TextView android:id="@+id/tv_count" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575" android:text="Photos"/>
        <androidx.recyclerview.widget.RecyclerView android:id="@+id/list" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <TextView android:id="@+id/tv_caption" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
        <EditText android:id="@+id/et_comment" android:layout_width="match_parent" android:layout_height="wrap_content" android:inputType="phone" android:hint="Phone (optional)"/>
        <RelativeLayout android:id="@+id/footer" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="16dp">
            <Button android:id="@+id/confirm_btn" android:layout_width="match_parent" android:layout_height="wrap_content" android:text="Submit"/>
        </RelativeLayout>
    </LinearLayout>
</androidx.core.widget.NestedScrollView>
'''
FIXED_NAMES.update({('string', 2131887389): 'problem_feedback_title', ('string', 2131887470): 'feedback_choose_time',
                    ('string', 2131886766): 'feedback_describe_problem', ('string', 2131887582): 'feedback_sent'})
STRINGS.update({'problem_feedback_title': 'Report a problem', 'feedback_choose_time': 'Please choose when it happened',
                'feedback_describe_problem': 'Please describe the problem', 'feedback_sent': 'Thank you! Your feedback has been sent',
                'caption_text_text': '%1$s of 4 photos'})

# a8 (A8 activity/userguide/VerifyPhoneBaseActivity, the base of NoviceBindPhoneActivity; also read by
# ValidatePhoneActivity): the texts its numeric ids fix: title, hint, confirm button, the sent-code
# hint, the invalid phone / unknown account / invalid code errors and the phone-used / already-bound toasts
for _value, _name, _text in [
        (2131886359, 'verify_phone_title', 'Verify your phone number'),
        (2131886363, 'verify_phone_hint', 'Enter your phone number and the code we send to it.'),
        (2131886375, 'verify_phone_confirm', 'Confirm'),
        (2131886364, 'verify_phone_code_sent', 'A code was sent to %1$s.'),
        (2131886949, 'verify_phone_invalid_phone', 'Please enter a valid phone number.'),
        (2131886783, 'verify_phone_no_account', 'No account uses this phone number.'),
        (2131887738, 'verify_phone_invalid_code', 'The verification code is wrong. Please check it and try again.'),
        (2131887318, 'verify_phone_phone_used', 'This phone number is already used by another account.'),
        (2131887728, 'verify_phone_already_bound', 'This account already has a phone number.')]:
    FIXED_NAMES[('string', _value)] = _name
    STRINGS[_name] = _text

# c10 (C10 dubbing/activity/CheckInDubbingWorkDetailActivity, via DubbingWorkDetailBinding's button stub):
# the bottom bar's share and poster buttons, and the check-in poster over the page (hidden until the poster
# button shows it; the plain work page leaves it hidden): its close button, the card that is captured for sharing (background, organization logo
# and name, check-in title, QR code with its explanation, the student's avatar, name and days, the date,
# the contact phone) and the share button; the QR code's and its explanation's parent is a ConstraintLayout
LAYOUTS['dubbing_work_bottom_btn_container'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal">
        <Button android:id="@+id/btn_left" android:layout_width="0dp" android:layout_weight="1" android:layout_height="wrap_content" android:text="Share"/>
        <Button android:id="@+id/btn_right" android:layout_width="0dp" android:layout_weight="1" android:layout_height="wrap_content" android:text="Poster"/>
    </LinearLayout>
    <include android:id="@+id/check_in_day_share" layout="@layout/check_in_day_share" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
</FrameLayout>
'''
LAYOUTS['check_in_day_share'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="wrap_content" android:background="#99000000">
    <FrameLayout android:id="@+id/fl_check_in_day_share" android:layout_width="match_parent" android:layout_height="wrap_content" app:layout_constraintTop_toTopOf="parent">
        <ImageView android:id="@+id/iv_bg_check_in_share" android:layout_width="match_parent" android:layout_height="match_parent" android:scaleType="centerCrop" android:contentDescription="Poster"/>
        <androidx.constraintlayout.widget.ConstraintLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="16dp">
            <ImageView android:id="@+id/iv_logo" android:layout_width="40dp" android:layout_height="40dp" android:contentDescription="Logo" app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toStartOf="parent"/>
            <TextView android:id="@+id/tv_organization_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#212121" app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toEndOf="@id/iv_logo"/>
            <TextView android:id="@+id/tv_day" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="28sp" android:textColor="#212121" app:layout_constraintTop_toBottomOf="@id/iv_logo" app:layout_constraintStart_toStartOf="parent"/>
            <TextView android:id="@+id/tv_month" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#212121" app:layout_constraintTop_toTopOf="@id/tv_day" app:layout_constraintStart_toEndOf="@id/tv_day"/>
            <TextView android:id="@+id/tv_year" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#212121" app:layout_constraintTop_toBottomOf="@id/tv_month" app:layout_constraintStart_toEndOf="@id/tv_day"/>
            <ImageView android:id="@+id/avatar_view" android:layout_width="48dp" android:layout_height="48dp" android:contentDescription="Avatar" app:layout_constraintTop_toBottomOf="@id/tv_day" app:layout_constraintStart_toStartOf="parent"/>
            <TextView android:id="@+id/tv_student_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#212121" app:layout_constraintTop_toTopOf="@id/avatar_view" app:layout_constraintStart_toEndOf="@id/avatar_view"/>
            <TextView android:id="@+id/tv_check_in_day" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#212121" app:layout_constraintTop_toBottomOf="@id/tv_student_name" app:layout_constraintStart_toEndOf="@id/avatar_view"/>
            <TextView android:id="@+id/tv_check_in_title" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="18sp" android:textColor="#212121" app:layout_constraintTop_toBottomOf="@id/avatar_view" app:layout_constraintStart_toStartOf="parent"/>
            <ImageView android:id="@+id/iv_qrcode" android:layout_width="96dp" android:layout_height="96dp" android:contentDescription="QR code" app:layout_constraintTop_toBottomOf="@id/tv_check_in_title" app:layout_constraintStart_toStartOf="parent"/>
            <TextView android:id="@+id/tv_qrcode_explanation" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#616161" android:text="Scan to watch the dubbing" app:layout_constraintTop_toBottomOf="@id/iv_qrcode" app:layout_constraintStart_toStartOf="parent"/>
            <ImageView android:id="@+id/iv_phone" android:layout_width="16dp" android:layout_height="16dp" android:src="@drawable/placeholder_image" android:contentDescription="Phone" app:layout_constraintTop_toBottomOf="@id/tv_qrcode_explanation" app:layout_constraintStart_toStartOf="parent"/>
            <TextView android:id="@+id/tv_phone" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#212121" app:layout_constraintTop_toTopOf="@id/iv_phone" app:layout_constraintStart_toEndOf="@id/iv_phone"/>
        </androidx.constraintlayout.widget.ConstraintLayout>
    </FrameLayout>
    <ImageView android:id="@+id/iv_close" android:layout_width="32dp" android:layout_height="32dp" android:src="@drawable/placeholder_image" android:contentDescription="Close" app:layout_constraintTop_toTopOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
    <Button android:id="@+id/btn_share" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="Share" app:layout_constraintTop_toBottomOf="@id/fl_check_in_day_share" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
</androidx.constraintlayout.widget.ConstraintLayout>
'''

# c9 (dubbing/starshow/StarShowWorkPreviewActivity): the score line formats the score into its "%s"
STRINGS['dubbing_work_score'] = 'Score: %s'

# a8 (A8 activity/userguide/ServiceTermsActivity, opened by TermsEntryView's links and PrivacyDialogs):
# the agreement pages (stand-ins in assets/agreements) and the withdraw-consent question; its page
# holds the button row (withdraw consent, shown once the terms are accepted; close) over the web view
STRINGS.update({'eula_url': 'file:///android_asset/agreements/eula.html',
                'service_terms_url': 'file:///android_asset/agreements/service_terms.html',
                'reject_none_tips': 'Without your consent to these terms the app cannot be used. Withdraw your consent and sign out?'})
LAYOUTS['activity_webview'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="end" android:orientation="horizontal" android:padding="8dp">
        <TextView android:id="@+id/btnAgree" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:textColor="#E53935" android:text="Withdraw consent"/>
        <TextView android:id="@+id/btnCancel" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:textColor="#1E88E5" android:text="Close"/>
    </LinearLayout>
    <WebView android:id="@+id/webViewId" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"/>
</LinearLayout>
'''
# c9 (app/speech/AnimationHelper.showLoading, a star show sentence being scored): the dots run as a
# frame animation
DRAWABLES = dict(globals().get('DRAWABLES', {}))
DRAWABLES['view_dot_loading'] = '''<?xml version="1.0" encoding="utf-8"?>
<animation-list xmlns:android="http://schemas.android.com/apk/res/android" android:oneshot="false">
    <item android:duration="250"><shape android:shape="oval"><solid android:color="#FFB300"/><size android:width="8dp" android:height="8dp"/></shape></item>
    <item android:duration="250"><shape android:shape="oval"><solid android:color="#FB8C00"/><size android:width="8dp" android:height="8dp"/></shape></item>
    <item android:duration="250"><shape android:shape="oval"><solid android:color="#F4511E"/><size android:width="8dp" android:height="8dp"/></shape></item>
</animation-list>
'''

# a8 (A8 activity/userguide/VerifyPhoneBaseActivity: NoviceBindPhoneActivity, ValidatePhoneActivity,
# RetrievePasswordValidatePhoneActivity): title and hint over the phone and code inputs, the error line
# (empty until an error), the confirm button and the terms line
LAYOUTS['activity_verify_phone_base'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF" android:padding="16dp">
    <TextView android:id="@+id/title" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="20sp" android:textColor="#212121"/>
    <TextView android:id="@+id/hint_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingTop="6dp" android:paddingBottom="12dp" android:textColor="#757575"/>
    <com.alvivel.android.student.view.BaseAlo7EditText android:id="@+id/phone_input" android:layout_width="match_parent" android:layout_height="wrap_content" app:base_alo7_edit_text_00_hint="@string/input_hint_phone" app:base_alo7_edit_text_01_icon_res_id="@drawable/icon_phone" app:base_alo7_edit_text_02_max_length="11" app:base_alo7_edit_text_03_input_type_enum="0"/>
    <com.alvivel.android.student.view.BaseAlo7EditText android:id="@+id/code_input" android:layout_width="match_parent" android:layout_height="wrap_content" app:base_alo7_edit_text_00_hint="@string/input_hint_code" app:base_alo7_edit_text_01_icon_res_id="@drawable/icon_code" app:base_alo7_edit_text_03_input_type_enum="3"/>
    <TextView android:id="@+id/error_message" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingTop="6dp" android:textColor="#E53935"/>
    <Button android:id="@+id/register_button" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="12dp"/>
    <com.alvivel.android.student.view.TermsEntryView android:id="@+id/terms_agreement_container" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp"/>
</LinearLayout>
'''
STRINGS.update({'input_hint_phone': 'Phone number', 'input_hint_code': 'Verification code'})
VIEW_TEXTS['app_alo7_edittext_resend'] = 'Send code'
# DubbingEntryListItemBinding (first commit) binds the row's root itself as album_list_item
ROOT_IDS['dubbing_entry_list_item'] = 'album_list_item'
DROP_VIEWS.add(('dubbing_entry_list_item', 'album_list_item'))
CHILDLESS_ROOTS = {"dubbing_entry_list_item"}

# issue 23a: BaseActivity2's status bar strip (DemoActivity colours it), above its title bar
LAYOUTS['activity_base_titled'] = LAYOUTS['activity_base_titled'].replace(
    '<LinearLayout android:id="@+id/header_view" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">\n',
    '<LinearLayout android:id="@+id/header_view" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">\n'
    '        <View android:id="@+id/status_bar" android:layout_width="match_parent" android:layout_height="0dp"/>\n', 1)
# issue 23a: DemoActivity's views and the container it adds DemoFragment to
LAYOUTS['activity_demo'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <TextView android:id="@+id/btn_jsonapi" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#333333" android:text="Jsonapi"/>
    <com.google.android.material.bottomnavigation.BottomNavigationView android:id="@+id/navigation" android:layout_width="match_parent" android:layout_height="48dp"/>
    <FrameLayout android:id="@+id/guide_content" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"/>
    <com.alvivel.android.dubbing.view.CircleImageWithCornerIcon android:id="@+id/petImageView" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="8dp"/>
</LinearLayout>
'''

# issue 23b
# FloatWindowService (Zoom kit's SIP call widget) inflates this layout as a RelativeLayout: the call
# button and the call time beside it
LAYOUTS['zm_sip_float_window'] = '''<?xml version="1.0" encoding="utf-8"?>
<RelativeLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="wrap_content" android:layout_height="wrap_content" android:background="#FFFFFF">
    <ImageView android:id="@+id/imageButton1" android:layout_width="48dp" android:layout_height="48dp" android:layout_centerHorizontal="true" android:src="@drawable/placeholder_image" android:contentDescription="Return to call"/>
    <TextView android:id="@+id/time" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_below="@id/imageButton1" android:layout_centerHorizontal="true" android:textColor="#333333"/>
</RelativeLayout>
'''

# issue 20
# C1 (dubbing/fragment/ColumnFragment: initPtrLayout(R.id.ptr_layout)): the column's album grid pulls to refresh
ROOT_IDS['fragment_column'] = 'ptr_layout'
# C3 (DubbingActivity, CheckInDubbingActivity: updatePreviewButton runs once a sentence is recorded): preview
# starts disabled, saying that the dubbing is not complete
LAYOUTS['dubbing_footer'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content">
    <Button android:id="@+id/btn_preview" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center" android:enabled="false" android:text="@string/dubbing_preview_btn_text_not_complete"/>
</FrameLayout>
'''
# C15 (quavanix/share/QuavaNixShare captures QuavaNixShareView's share_container at these sizes): the poster
# holds the title, the work's cover, the avatar with the name and text, and the mini-program code
DIMENS = {'center_show_share_width': '320dp', 'center_show_share_height': '520dp'}
LAYOUTS['view_center_show_share'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="wrap_content" android:layout_height="wrap_content">
    <RelativeLayout android:id="@+id/share_container" android:layout_width="@dimen/center_show_share_width" android:layout_height="@dimen/center_show_share_height" android:padding="16dp">
        <TextView android:id="@+id/share_title" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_alignParentTop="true" android:textSize="20sp" android:textStyle="bold" android:textColor="#212121"/>
        <ImageView android:id="@+id/share_bg" android:layout_width="288dp" android:layout_height="200dp" android:layout_below="@id/share_title" android:layout_marginTop="8dp" android:scaleType="centerCrop" android:contentDescription="Work cover"/>
        <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/share_avatar" android:layout_width="48dp" android:layout_height="48dp" android:layout_below="@id/share_bg" android:layout_marginTop="12dp"/>
        <TextView android:id="@+id/share_name" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_alignTop="@id/share_avatar" android:layout_toEndOf="@id/share_avatar" android:layout_marginStart="8dp" android:textSize="16sp" android:textColor="#212121"/>
        <TextView android:id="@+id/share_extra" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_below="@id/share_name" android:layout_toEndOf="@id/share_avatar" android:layout_marginStart="8dp" android:textColor="#424242"/>
        <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/share_code" android:layout_width="96dp" android:layout_height="96dp" android:layout_alignParentBottom="true" android:layout_centerHorizontal="true"/>
    </RelativeLayout>
</FrameLayout>
'''
# the Me tab's works card (app/mine/card/DubbingWorkCard): a guest taps the whole card (login_area) to log in and
# reads the prompt in tv_more, which a signed-in user's count of works replaces
LAYOUTS['refresh_scroll'] = LAYOUTS['refresh_scroll'].replace(
    '<LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_margin="12dp" android:padding="12dp" android:orientation="vertical" android:background="#FFFFFF">',
    '<LinearLayout android:id="@+id/login_area" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_margin="12dp" android:padding="12dp" android:orientation="vertical" android:background="#FFFFFF">').replace(
    'android:id="@+id/tv_more" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#1E88E5" android:text="More"',
    'android:id="@+id/tv_more" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#1E88E5" android:text="Log in to see your works"').replace(
    '                        <TextView android:id="@+id/login_area" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center" android:padding="12dp" android:textColor="#1E88E5" android:text="Log in to see your works"/>\n', '')

# lead: the Me tab's study report card (app/mine/card/StudyReportCard): the guest's login hint lies under the
# report switcher, which a signed-in user's report (or its empty page) covers; a guest's card hides the switcher
_HINT = '                            <TextView android:id="@+id/tv_login_hint" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="14sp" android:textColor="#1E88E5" android:text="Log in to see your report"/>\n'
_SWITCHER = '                        <ViewSwitcher android:id="@+id/report_switcher" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp">\n'
assert _HINT in LAYOUTS['refresh_scroll'] and _SWITCHER in LAYOUTS['refresh_scroll']
LAYOUTS['refresh_scroll'] = LAYOUTS['refresh_scroll'].replace(_HINT, '', 1).replace(
    _SWITCHER, '                        <FrameLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp">\n'
    + _HINT.replace('                            <TextView', '                        <TextView android:layout_gravity="center"', 1)
    + _SWITCHER.replace(' android:layout_marginTop="8dp">', ' android:background="#FFFFFF">'), 1).replace(
    '                        </ViewSwitcher>\n                    </LinearLayout>\n                    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginStart="12dp"',
    '                        </ViewSwitcher>\n                        </FrameLayout>\n                    </LinearLayout>\n                    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginStart="12dp"', 1)

# ---------------------------------------------------------------------------------------------------------
# issue 22: texts and values. The strings the code reaches by a numeric id, named and worded for their use
# (value, name, text); where one id serves several screens the text fits each of them.
for _value, _name, _text in [
        # SetPasswordActivity
        (2131887493, 'set_password_hint', 'Set a password for your account.'),
        (2131887494, 'set_password_input_hint', 'Password'),
        (2131886377, 'set_password_submit', 'Done'),
        (2131886342, 'set_password_code_expired', 'The verification code has expired. Please get a new one.'),
        (2131887739, 'set_password_mismatch', 'The two passwords do not match.'),
        # ValidatePhoneActivity
        (2131887733, 'validate_phone_action', 'Verify phone number'),
        (2131886774, 'validate_phone_hint', 'Enter the code sent to your phone.'),
        (2131887533, 'sms_phone_used_or_limit', 'This phone number is in use or has asked for too many codes. Please try again later.'),
        (2131886754, 'sms_send_failed', 'The code could not be sent. Please try again.'),
        (2131887462, 'captcha_too_many_tries', 'Too many tries. Please try again later.'),
        (2131887461, 'captcha_failed', 'The check failed. Please try again.'),
        (2131886708, 'validate_phone_failed', 'Something went wrong. Please try again.'),
        # AbilityEvaluationEntryActivity / AbilityEvaluationReportActivity
        (2131886773, 'ability_test_first', 'Take the ability test to find your English level.'),
        (2131886343, 'ability_test_days_left', 'Next test in %1$s days'),
        (2131887666, 'ability_test_wait', 'You can take the test again when the wait is over.'),
        (2131886344, 'ability_test_again', 'You can take the test again now.'),
        (2131887436, 'ability_report_not_ready', 'Your report is not ready yet.'),
        (2131887269, 'ability_test_card_title', 'A learning card is needed'),
        (2131886725, 'ability_test_card_message', 'Add a learning card to take the ability test.'),
        (2131887268, 'ability_test_add_card', 'Add a card'),
        (2131886723, 'ability_test_unavailable', 'The test cannot be opened now. Please try again later.'),
        (2131887308, 'ability_test_no_card', 'You need a learning card to take the ability test.'),
        (2131886724, 'ability_report_title', 'Ability report'),
        (2131887180, 'ability_report_missing', 'This report cannot be opened.'),
        (2131887236, 'dialog_cancel', 'Cancel'),
        # ProblemFeedbackActivity, ImageControllerActivity (photo and camera permissions)
        (2131887231, 'photo_permission_denied_title', 'Photo access denied'),
        (2131887806, 'photo_permission_message', 'Photo access is needed to choose pictures. You can allow it in Settings.'),
        (2131886846, 'dialog_ok', 'OK'),
        (2131887807, 'feedback_photo_permission_rationale', 'To add pictures to your report, the app needs access to your photos.'),
        (2131887679, 'feedback_upload_failed', 'The pictures could not be uploaded. Please try again.'),
        (2131887440, 'photo_access_title', 'Photo access'),
        (2131886953, 'image_no_space', 'There is not enough free space on the phone to pick a picture.'),
        (2131886928, 'image_load_failed', 'The picture could not be opened.'),
        (2131887307, 'app_settings_failed', 'The settings could not be opened.'),
        (2131887635, 'permission_needed_title', 'Permission needed'),
        (2131886829, 'dialog_settings', 'Settings'),
        (2131887196, 'camera_app_missing', 'No camera app was found.'),
        (2131887267, 'camera_permission_message', 'Camera access is needed to take a photo. You can allow it in Settings.'),
        (2131886763, 'photo_save_failed', 'The photo could not be saved.'),
        (2131886931, 'permission_request_title', 'Permission request'),
        (2131886930, 'storage_permission_request', 'The app will ask for access to your photos so that you can choose a picture.'),
        (2131886391, 'camera_permission_request', 'The app will ask for camera access so that you can take a photo.'),
        (2131887306, 'dialog_got_it', 'Got it'),
        # FAQActivity, FAQFixDataActivity, FAQPushLogActivity, OrganizationActivity (customer service call)
        (2131886634, 'customer_service_title', 'Customer service'),
        (2131886635, 'customer_service_phone', '+1-555-0100'),
        (2131886586, 'customer_service_hours', 'Service hours: 9:00 to 21:00 every day'),
        (2131886923, 'dialog_close', 'OK'),
        (2131886399, 'dialog_cancel_button', 'Cancel'),
        (2131886382, 'customer_service_call', 'Call'),
        (2131887241, 'dial_failed', 'Calls cannot be made from this device.'),
        (2131886779, 'self_help_tools', 'Self-help tools'),
        (2131886870, 'repair_data', 'Repair learning data'),
        (2131887020, 'upload_logs', 'Upload logs'),
        (2131886756, 'faq_title', 'Frequently asked questions'),
        (2131886873, 'faq_footer', 'No answer here? Send us feedback below.'),
        (2131886869, 'help_title', 'Help'),
        (2131886585, 'contact_us', 'Contact us'),
        (2131887200, 'nothing_here_yet', 'Nothing here yet'),
        (2131886778, 'repair_data_title', 'Repair learning data'),
        (2131886777, 'repair_data_message', 'This deletes the homework saved on this phone. What you sent to your teacher stays. Continue?'),
        (2131886376, 'repair_data_cancel', 'Cancel'),
        (2131886776, 'repair_data_confirm', 'Repair'),
        (2131886872, 'repair_data_done', 'Your learning data was repaired.'),
        (2131886871, 'repair_data_failed', 'The data could not be repaired. Please try again.'),
        (2131887023, 'upload_logs_empty', 'There are no logs to upload.'),
        (2131887024, 'upload_logs_done', 'The logs were uploaded. Thank you!'),
        (2131887022, 'upload_logs_failed', 'The logs could not be uploaded. Please try again.'),
        # ListenActivity (textbook audio), StudyPlanComAudioItemDetailActivity, AwjLessonDetailActivity
        (2131886339, 'audio_load_failed', 'The audio could not be loaded. Please try again.'),
        (2131886521, 'audio_missing', 'This audio cannot be found.'),
        (2131887442, 'content_unavailable', 'This content is not available.'),
        (2131887183, 'no_network_title', 'No network'),
        (2131887002, 'no_network_message', 'Please check your network connection.'),
        (2131886512, 'no_network_cancel', 'Cancel'),
        (2131886340, 'play_mode_loop', 'Playing all tracks in a loop'),
        (2131886341, 'play_mode_repeat_one', 'Repeating this track'),
        (2131887001, 'play_speed', '%1$sx'),
        # UserInfoActivity
        (2131887471, 'choose_pictures_title', 'Choose pictures'),
        (2131886346, 'avatar_dialog_title', 'Avatar'),
        (2131887732, 'pictures_dialog_title', 'Pictures'),
        (2131887238, 'not_set', 'Not set'),
        (2131886755, 'picture_rejected_title', 'Picture not accepted'),
        (2131887678, 'picture_rejected_message', 'This picture cannot be used: %1$s'),
        (2131886398, 'birthday_in_future', 'The birthday cannot be in the future.'),
        (2131887050, 'gender_boy', 'Boy'),
        (2131886761, 'gender_girl', 'Girl'),
        (2131887729, 'profile_title', 'My profile'),
        # VisaAddActivity (adding a learning card by its code)
        (2131887409, 'card_activated_title', 'Card activated'),
        (2131886508, 'card_activated_ok', 'OK'),
        (2131886446, 'card_owner_tip', 'This card will be added for %1$s:'),
        (2131887401, 'card_last_recharge', 'Last added on %1$s'),
        (2131886447, 'card_confirm_title', 'Add this card?'),
        (2131887406, 'card_confirm_add', 'Add'),
        (2131887404, 'card_code_hint', 'Activation code'),
        (2131887403, 'add_card_title', 'Add a learning card'),
        (2131887408, 'card_code_help_title', 'Where is the code?'),
        (2131887405, 'card_code_help_message', 'The activation code is printed on your learning card.'),
        # UnitListActivity, PackageGridActivity (self-study)
        (2131887184, 'course_unavailable_title', 'Course not available'),
        (2131886541, 'course_unavailable_message', 'You cannot study this course any more. Please choose another course.'),
        (2131887589, 'choose_another_course', 'Choose a course'),
        (2131887229, 'no_card_for_course', 'You have no learning card for this course. Please choose another course.'),
        (2131886719, 'package_no_exercise', 'This package has no exercises yet.'),
        # AwjLessonDetailActivity (live lesson page), LessonEntranceView
        (2131887435, 'lesson_report_failed', 'No report'),
        (2131887437, 'lesson_report_making', 'Being made'),
        (2131887281, 'comment_teacher_closed', 'Closed'),
        (2131887768, 'comment_teacher_done', 'Done'),
        (2131886397, 'comment_teacher_after_class', 'After class'),
        (2131887337, 'lesson_watch_replay', 'Watch replay'),
        (2131887338, 'lesson_enter_classroom', 'Enter classroom'),
        (2131887340, 'lesson_replay_not_ready', 'Replay not ready yet'),
        (2131887341, 'lesson_not_open_yet', 'Not open yet'),
        (2131886975, 'lesson_preview_title', 'Lesson preview'),
        (2131886506, 'comment_teacher_title', 'Rate your teacher'),
        (2131886545, 'live_attend_started', 'You are watching this lesson live.'),
        (2131886546, 'live_attend_minutes', 'The live lesson starts in %1$s minutes.'),
        (2131886325, 'asc_staging', 'This lesson has no classroom yet.'),   # AwjLessonProcessor (ASCSDK.Env's label is never read)
        (2131887801, 'classroom_tip_not_now', 'Not now'),
        # custom tasks, home course tab, study plans, mine tab, library, organization poster
        (2131886577, 'task_detail_collapse', 'Hide details'),
        (2131886580, 'task_detail_expand', 'Show details'),
        (2131886583, 'task_time', '%1$s'),
        (2131887605, 'my_answer_title', 'My answer'),
        (2131887299, 'task_count', '%1$s tasks'),
        (2131887333, 'picture_book_program_path', '%1$s?phone=%2$s'),   # WeChat mini program path and phone
        (2131887335, 'task_complete_message', 'You finished %2$s in %1$s!'),
        (2131886859, 'task_complete_title', 'Well done'),
        (2131887212, 'no_network_toast', 'No network. Please check your connection.'),
        (2131886852, 'organization_poster_placeholder', 'android.resource://com.alvivel.android.student/drawable/placeholder_image'),
        (2131887100, 'unread_over_99', '99+'),
        (2131886985, 'library_title', 'Library')]:
    FIXED_NAMES[('string', _value)] = _name
    STRINGS[_name] = _text
STRINGS.update({'share_item_name_qq': 'QQ', 'share_item_name_we_chat': 'WeChat', 'share_item_name_we_chat_circle': 'Moments',
                'media_player_loading_text': 'Loading…', 'media_player_playing_failed': 'The video could not be played.',
                'media_player_video_error': 'The video has an error. Please try again.', 'asc_beta': 'Beta', 'asc_release': 'Release',
                'asc_error_enter_classroom': 'Could not enter the classroom. Please try again.',
                'asc_failed_to_open_app_market': 'The app store could not be opened.', 'asc_market_not_installed': 'No app store is installed.',
                'asc_select_file': 'Choose a file'})
for _value, _name, _items in [(2130903040, 'lesson_menu_short', ['Lesson details']),
                              (2130903041, 'lesson_menu_leave', ['Lesson details', 'Ask for leave']),
                              (2130903042, 'lesson_menu_left', ['Lesson details', 'Leave requested']),
                              (2130903046, 'avatar_options', ['Choose a photo', 'Remove avatar']),
                              (2130903052, 'picture_options', ['Choose pictures', 'Remove pictures']),
                              (2130903048, 'library_tabs', ['All books'])]:
    FIXED_NAMES[('array', _value)] = _name
    ARRAYS[_name] = _items

# strings used as values: date patterns (Joda/SimpleDateFormat; quoted words), addresses, keys, route parts
STRINGS.update({
    'visa_start_text': "'Starts on' yyyy-MM-dd", 'visa_end_text': "'Valid until' yyyy-MM-dd",
    'dialog_date_normal_format': 'yyyy-MM-dd HH:mm', 'checkin_data_format': 'MM-dd', 'base_date_format_date_text': 'yyyy-MM-dd',
    'birthday_date_format': 'yyyy-MM-dd', 'date_and_time_format': 'yyyy-MM-dd HH:mm', 'date_format': 'yyyy-MM-dd',
    'moment_scroll_date_format': 'MM-dd', 'time_format2': 'MM-dd HH:mm', 'time_format3': 'HH:mm', 'time_mdhm_model': 'MM-dd HH:mm',
    'visa_activate_time_format': 'yyyy-MM-dd', 'next_course_end_time_format': 'HH:mm',
    'asc_default_route_scheme': 'alvivel', 'asc_default_route_host': 'student',
    'asc_h5_app_identifier': 'alvivel-student', 'h5_app_identifier': 'alvivel-student',
    'aoc_kibana_base_url': 'https://aoc-kibana.example/', 'aoc_log_collector_url': 'https://aoc-log.example/',
    'current_aoc_url': 'https://aoc-api.example/', 'student_api_host_default': 'https://student-api.example/',
    'tamic_api_host_aoc': 'https://aoc-api.example', 'aoc_url_media_library_detail': 'https://www.alvivel.example/media-library/detail',
    'center_show_award_intro_host': 'https://www.alvivel.example/quavanix/award', 'common_qa_url': 'https://www.alvivel.example/help/qa',
    'feed_back_url': 'https://www.alvivel.example/beian', 'forum_activity_shareurl': 'https://www.alvivel.example/forum/activity',
    'h5_dispatcher_page_qr_url': 'https://www.alvivel.example/download', 'qrcode_service_host': 'qr.alvivel.example',
    'team_leader_root_url': 'https://leader.alvivel.example/', 'zoom_web_domain': 'zoom.example',
    'ss_key': 'alvivel-ss-key', 'aoc_ss_key': 'alvivel-aoc-ss-key', 'zoom_key': 'alvivel-zoom-key'})

# the home screen's course tab (ASCourseFragment via LessonDetailBinding): the title bar, then the pull to
# refresh layout whose scrolling body holds the header, the next lesson, tasks, courses and reports, so a
# tab taller than the phone scrolls down to its courses
LAYOUTS['lesson_detail_layout'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.coordinatorlayout.widget.CoordinatorLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <com.alvivel.android.library.view.behavior.Alo7Toolbar android:id="@+id/toolbar" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/refreshLayout" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
            <androidx.core.widget.NestedScrollView android:layout_width="match_parent" android:layout_height="match_parent">
                <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:paddingBottom="16dp">
                    <FrameLayout android:layout_width="match_parent" android:layout_height="wrap_content">
                        <ImageView android:id="@+id/backgroundImage" android:layout_width="match_parent" android:layout_height="40dp" android:scaleType="centerCrop" android:src="@drawable/placeholder_image"/>
                        <TextView android:id="@+id/schoolName" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center_vertical" android:padding="8dp" android:textSize="16sp" android:textColor="#212121"/>
                        <ImageView android:id="@+id/arrowImage" android:layout_width="24dp" android:layout_height="24dp" android:layout_gravity="end|center_vertical" android:src="@drawable/placeholder_image" android:visibility="gone"/>
                    </FrameLayout>
                    <Space android:id="@+id/topSpace" android:layout_width="match_parent" android:layout_height="8dp"/>
                    <TextView android:id="@+id/titleText" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="12dp" android:textSize="16sp" android:textColor="#212121"/>
                    <TextView android:id="@+id/subtitleText" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="12dp" android:textColor="#757575"/>
                    <TextView android:id="@+id/timeText" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="12dp" android:textColor="#757575"/>
                    <com.alvivel.android.student.view.LessonEntranceView android:id="@+id/lessonEntrance" android:layout_width="match_parent" android:layout_height="wrap_content"/>
                    <TextView android:id="@+id/noLessonView" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:textColor="#757575" android:text="No upcoming lessons" android:visibility="gone"/>
                    <androidx.constraintlayout.widget.Group android:id="@+id/contentGroup" android:layout_width="0dp" android:layout_height="0dp"/>
                    <FrameLayout android:layout_width="match_parent" android:layout_height="wrap_content">
                        <TextView android:id="@+id/statusText" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:textColor="#212121"/>
                        <FrameLayout android:id="@+id/frameContainer" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="end|center_vertical" android:visibility="gone">
                            <com.airbnb.lottie.LottieAnimationView android:id="@+id/animationView" android:layout_width="48dp" android:layout_height="48dp"/>
                            <ImageView android:id="@+id/badgeImage" android:layout_width="16dp" android:layout_height="16dp" android:layout_gravity="top|end" android:src="@drawable/placeholder_image" android:visibility="gone"/>
                        </FrameLayout>
                    </FrameLayout>
                    <View android:id="@+id/separatorView" android:layout_width="match_parent" android:layout_height="1dp" android:background="#E0E0E0"/>
                    <com.alvivel.android.student.view.TaskSection android:id="@+id/taskSection" android:layout_width="match_parent" android:layout_height="wrap_content"/>
                    <com.alvivel.android.student.view.CourseSectionLayout android:id="@+id/courseSection" android:layout_width="match_parent" android:layout_height="wrap_content"/>
                    <com.alvivel.android.student.view.ReportSection android:id="@+id/reportSection" android:layout_width="match_parent" android:layout_height="wrap_content"/>
                    <com.alvivel.android.library.view.DefaultPage android:id="@+id/defaultPage" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
                    <ImageView android:id="@+id/emptyImage" android:layout_width="match_parent" android:layout_height="wrap_content" android:adjustViewBounds="true"/>
                    <TextView android:id="@+id/hintText" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
                    <TextView android:id="@+id/countText" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
                    <TextView android:id="@+id/actionText" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#1E88E5"/>
                    <ImageView android:id="@+id/closeImage" android:layout_width="24dp" android:layout_height="24dp" android:src="@drawable/placeholder_image" android:visibility="gone"/>
                    <androidx.constraintlayout.widget.Guideline android:id="@+id/guideline" android:layout_width="0dp" android:layout_height="0dp"/>
                    <androidx.constraintlayout.widget.Guideline android:id="@+id/secondGuideline" android:layout_width="0dp" android:layout_height="0dp"/>
                    <androidx.constraintlayout.widget.Barrier android:id="@+id/barrier" android:layout_width="0dp" android:layout_height="0dp"/>
                    <androidx.constraintlayout.widget.Group android:id="@+id/footerGroup" android:layout_width="0dp" android:layout_height="0dp"/>
                    <Space android:id="@+id/bottomSpace" android:layout_width="match_parent" android:layout_height="8dp"/>
                    <View android:id="@+id/bottomView" android:layout_width="match_parent" android:layout_height="1dp"/>
                </LinearLayout>
            </androidx.core.widget.NestedScrollView>
        </com.alvivel.android.library.view.PtrClassicLayout>
    </LinearLayout>
</androidx.coordinatorlayout.widget.CoordinatorLayout>
'''

# messages (toasts, dialogs, errors, tips) as plain sentences; one placeholder for each argument the callers pass
STRINGS.update({
    'global_err_kick_out': 'Your account was signed in on another device, so you were signed out here. Please log in again.',
    'global_error_unknown': 'Something went wrong. Please try again.',
    'downloading': 'Downloading…', 'uploading': 'Uploading…', 'due_date_arg': 'Due %1$s',
    'custom_task_answer': 'Please write an answer or add a picture first.',
    'tip_collapse_title': 'This day is not open yet. Please come back on that day.',
    'video_lesson_enter_tip_title': 'A video lesson',
    'video_lesson_enter_tip_description': 'This lesson is a recorded video. Watch it and answer the questions in it.',
    'video_lesson_enter_tip_leave': 'Enter the lesson', 'enter_video_lesson': 'Not now',
    'classroom_tip_title': 'Before you enter', 'classroom_tip_message': 'Please find a quiet place and check your camera, microphone and network.',
    'classroom_tip_enter_btn_text': 'Enter the classroom', 'classroom_gone': 'This classroom has closed.',
    'aoc_emergency_help': 'Emergency help', 'aoc_cannot_attend_class_confirm': 'Having trouble in class? Tell us, and customer service will call you.',
    'aoc_received_help': 'We got your request. Customer service will call you soon.', 'aoc_cancel_help': 'Cancel the request',
    'aoc_issue_resolved': 'It works now', 'aoc_call_service_contact': 'Ask for help',
    'checkmeeting_error_3001': 'This classroom does not exist.', 'checkmeeting_error_3002': 'The classroom password is wrong.',
    'checkmeeting_error_3003': 'This classroom has been closed.', 'checkmeeting_error_4007': 'This classroom has not opened yet.',
    'checkmeeting_error_4008': 'The classroom password is wrong.', 'checkmeeting_error_4020': 'You are not a student of this classroom.',
    'checkmeeting_error_4103': 'The classroom is full.', 'checkmeeting_error_4109': 'This classroom has ended.',
    'checkmeeting_error_4110': 'This classroom has expired.', 'checkmeeting_error_4113': 'The classroom license has expired.',
    'checkmeeting_error_5005': 'The classroom could not be checked. Please try again.',
    'WaitingForNetwork': 'Waiting for the network…',
    'abc_lesson_desc_title': 'About this lesson', 'accept_agreement_tips': 'Please agree to the terms first.',
    'activity_description': 'About this activity', 'agreement_remind': 'Please read and agree to the terms first.',
    'alert_msg_no_visa': 'You need a learning card for this homework.', 'allow_this_time': 'Allow this time',
    'alo7_account_wrong': 'The account or password is wrong.', 'alo7_cancel': 'Cancel',
    'alo7_cancel_account_tip': 'Deleting your account removes all your learning records. This cannot be undone.',
    'alo7_go_setting': 'Settings', 'alo7_link_account_failed_later': 'The accounts could not be linked. Please try again later.',
    'alo7_open_permission': 'Permission needed', 'alo7_sms_error': 'The verification code is wrong.',
    'alo7_sure_unregister': 'Delete your account?', 'alo7_verify_account': 'Verify your account',
    'alo7_verify_code_limit_reach': 'Too many codes were asked for today. Please try again tomorrow.',
    'alo_7_pdf_error': 'The document could not be opened.', 'already_add_this_clazz': 'You have already joined this class.',
    'already_bind_mobile': 'Your account already has a phone number.', 'already_join_the_clazz': 'You have already joined this class.',
    'always_allow': 'Always allow', 'answer_note_homework_has_expired': 'This homework has expired.',
    'answer_note_homework_not_exist': 'This homework no longer exists.',
    'aoc_activated_msg': 'The teacher started the activity.', 'aoc_ai_record_off': 'Recording is off.', 'aoc_ai_record_on': 'Recording is on.',
    'aoc_aige_tips_msg': 'Please follow the teacher.', 'aoc_cancel': 'Cancel', 'aoc_class_end': 'The class has ended.',
    'aoc_confirm_out_classroom': 'Leave the classroom?', 'aoc_exit_classroom': 'Leave', 'aoc_go_setting': 'Settings',
    'aoc_hand_up_prompt': 'You raised your hand.', 'aoc_handing_msg': 'Waiting for the teacher…', 'aoc_knows': 'OK',
    'aoc_load_courseware_error': 'The courseware could not be loaded.', 'aoc_network_bad_des': 'Your network is weak. The class may not run smoothly.',
    'aoc_network_lost': 'The network was lost', 'aoc_recovering_video_assert_content': 'The video is being restored. Please wait.',
    'aoc_recovering_video_assert_title': 'Restoring the video', 'aoc_request_permission_content': 'The classroom needs your camera and microphone.',
    'aoc_request_permission_title': 'Camera and microphone', 'aoc_retry': 'Try again', 'aoc_save_failed': 'Saving failed.',
    'aoc_save_success': 'Saved.', 'aoc_sdk_error': 'The classroom could not start. Please try again.',
    'aoc_speed_warning': 'Slow network', 'aoc_speed_warning_info': 'Your network is slow. Test it before class.',
    'aoc_stu_answer_mute_hint': 'You are muted while others answer.', 'aoc_unable_mute_self': 'The teacher controls your microphone now.',
    'app_register_fill_chinese_name': 'Please enter your Chinese name.', 'app_register_fill_english_name': 'Please enter your English name.',
    'app_register_fill_verification_code': 'Please enter the verification code.', 'app_register_invalid_phone': 'Please enter a valid phone number.',
    'app_register_password_invalid': 'The password must have 6 to 20 letters or digits.',
    'app_register_phone_pid_fail': 'This phone number cannot be used to sign up.',
    'app_register_small_group_app_error_hint': 'This account cannot sign up here.',
    'audio_error': 'The audio could not be played.', 'audio_exit_dialog_confirm': 'Leave', 'audio_exit_dialog_message': 'Your progress will not be kept.',
    'audio_exit_dialog_title': 'Leave now?', 'audio_expired_dialog_message': 'This audio has expired.', 'audio_expired_dialog_right_button': 'OK',
    'audio_expired_dialog_title': 'Audio expired', 'audio_for_dubbing': 'Dubbing needs the microphone to record your voice.',
    'audio_for_homework': 'Homework needs the microphone to record your voice.', 'audio_mode_repeat_all': 'Playing all in a loop',
    'audio_mode_repeat_current': 'Repeating this track', 'audio_player_load_failed_hint': 'The audio could not be loaded.',
    'been_it': 'Got it', 'bind_conflict_cancel': 'Cancel', 'bind_conflict_re_input': 'Enter again',
    'bind_conflict_tips_format': 'The phone number %1$s is already used by account %2$s.',
    'bind_phone_number_fail': 'The phone number could not be bound.', 'bind_phone_tip': 'Bind a phone number to keep your account safe.',
    'bind_wechat_tip': 'Bind WeChat', 'binding_account': 'Linked accounts', 'btn_cancel': 'Cancel', 'button_cancel': 'Cancel',
    'button_cancel_upload': 'Cancel upload', 'buy_goods_tips': 'Exchange your gold for %1$s?',
    'c_join_clazz_success': 'You joined the class.', 'camera_error': 'The camera has an error.', 'camera_for_show': 'The camera is needed to record your show.',
    'camera_permission_denied_msg': 'Camera access was denied. You can allow it in Settings.',
    'camera_permission_dialog_msg': 'The app needs the camera for this.', 'can_not_enter_class': 'You cannot enter this class now.',
    'can_not_find_mobile_phone': 'No account uses this phone number.', 'can_not_over_current_date': 'The date cannot be after today.',
    'cancel': 'Cancel', 'cancel_select': 'Cancel the choice?', 'cancel_select_desc': 'What you chose will not be kept.',
    'cannot_retrieve_password': 'The password cannot be reset for this account.', 'captcha_code_error': 'The check failed. Please try again.',
    'captcha_error_max_times': 'Too many tries. Please try again later.',
    'center_show_camera_permission_dialog_msg': 'The camera is needed to record your show.',
    'center_show_camera_permission_dialog_title': 'Camera access', 'center_show_entry_title': 'Star show',
    'center_show_page_error_tips': 'The page could not be loaded.', 'center_show_work_publish_failed': 'Your work could not be published.',
    'center_show_work_publish_success': 'Your work was published.', 'chairman_class_cancel': 'The class was cancelled.',
    'chairman_class_finsh': 'The class has finished.', 'chairman_kick_out': 'The teacher removed you from the class.',
    'charge_confirm': 'Confirm', 'charge_info_confirm': 'Confirm the card', 'check_goods_first': 'Please choose an item first.',
    'check_in_activity_expired': 'This check-in activity has ended.', 'check_in_activity_open_time': 'This check-in activity has not started yet.',
    'check_update': 'Check for updates', 'class_closeed': 'The class has closed.', 'class_list_title': 'My classes',
    'class_not_existed': 'This class does not exist.', 'class_not_exsit': 'This class does not exist.',
    'classroom_video_live_token_expired': 'The classroom session expired. Please enter again.',
    'clazz_already_existed': 'You are already in this class.', 'clazz_forbid_operation': 'This class does not allow that.',
    'clazz_not_exist_content': 'Please check the class code and try again.', 'clazz_not_exist_title': 'Class not found',
    'clazz_not_exsited': 'This class does not exist.', 'clazz_not_found': 'This class was not found.',
    'clear_cache_success_toast': 'The cache was cleared.', 'code_invalid': 'This code is not valid.', 'code_not_confirmed': 'This code has not been confirmed yet.',
    'code_out_date': 'This code has expired.', 'code_used': 'This code has already been used.', 'coin_strategy': 'How to earn gold',
    'common_i_know': 'OK', 'common_quit': 'Quit', 'confirm': 'Confirm', 'confirm_buy': 'Confirm the exchange',
    'confirm_join_lesson': 'Join this class?', 'confirm_to_join': 'Join',
    'congratulations_you_have_completion_of_plan': 'Well done! You finished %2$s in %1$s.',
    'connect_no_network_summary': 'Please check your network and try again.', 'connect_no_network_title': 'No network',
    'contact_agent': 'Contact your school', 'contact_the_agent': 'Contact your school',
    'course_connot_found_lesson': 'This lesson was not found.', 'course_lesson_lock_correct_rate': 'Reach %1$s%% correct in the last lesson to open this one.',
    'course_lesson_locked': 'This lesson is locked.', 'course_no_study_plan': 'This course has no study plan yet.',
    'course_not_found': 'This course was not found.', 'course_teacher_start_sign': 'The teacher has not started check-in yet.',
    'current_password_error': 'The current password is wrong.', 'custom_task_title': 'Teacher task',
    'default_error_tip': 'Something went wrong. Please try again.', 'device_version_lower_tips': 'Your phone system is too old for this.',
    'dialog_add_visa_title': 'Add a learning card', 'dialog_button_continue': 'Continue', 'dialog_button_exit': 'Leave',
    'dialog_exit_desc': 'Your answers will not be kept.', 'dialog_exit_title': 'Leave now?', 'dialog_expire_visa_hint': 'Your learning card has expired.',
    'dialog_image_choice': 'Choose a picture', 'dialog_input_gesture_message': 'Draw the gesture to continue.',
    'dialog_insufficient_student_money': 'Not enough gold', 'dialog_insufficient_student_money_neglect': 'Not now',
    'dialog_insufficient_student_money_recharge': 'Get more', 'dialog_miss_assignment': 'This homework is missing.',
    'dialog_photo_load_failed_my_assignment_android_14': 'The photos could not be loaded. Please allow access to all photos.',
    'dialog_upgrade_official_lesson': 'Upgrade to the full course to open this lesson.', 'dialog_upgrade_t2_courses': 'Upgrade to open these courses.',
    'do_share': 'Share', 'download_delete_dialog_content': 'Delete this download?',
    'dubbing_audio_permission_denied_msg': 'Microphone access was denied. You can allow it in Settings.',
    'dubbing_audio_permission_denied_ok_btn_text': 'Settings', 'dubbing_audio_permission_dialog_msg': 'Dubbing needs the microphone to record your voice.',
    'dubbing_error_album_not_found': 'This album was not found.', 'dubbing_error_column_not_found': 'This column was not found.',
    'dubbing_error_forbidden': 'You cannot open this.', 'dubbing_error_user_not_found': 'This user was not found.',
    'dubbing_error_video_not_found': 'This video was not found.', 'dubbing_error_work_is_merging': 'This work is still being made.',
    'dubbing_error_work_is_released': 'This work has already been published.', 'dubbing_error_work_not_found': 'This work was not found.',
    'dubbing_exit_alert_msg': 'Leave now? Your recording will not be kept.', 'dubbing_exit_cancel': 'Stay', 'dubbing_exit_confirm': 'Leave',
    'dubbing_index_no_video': 'This day has no video yet.', 'dubbing_media_player_init_failed': 'The player could not start.',
    'dubbing_merge_audio_failed': 'Your dubbing could not be made. Please try again.', 'dubbing_requests_permission': 'Microphone access',
    'dubbing_score_failed': 'Your dubbing could not be scored.', 'dubbing_score_try_again_content': 'Scoring failed. Please record again.',
    'dubbing_sign_complete': 'Check-in done!', 'dubbing_signed_today': 'You have already checked in today.',
    'dubbing_subtitle_encoding_incorrect': 'The subtitles could not be read.', 'dubbing_video_download_error': 'The video could not be downloaded.',
    'dubbing_work': 'Dubbing work', 'dubbing_work_nothing_to_share': 'There is nothing to share yet.',
    'dubbing_work_publish_failed': 'Your work could not be published.', 'dubbing_work_publish_success': 'Your work was published.',
    'dubbing_work_save_failed': 'Your work could not be saved.', 'dubbing_work_save_success': 'Your work was saved.',
    'dubbing_work_upload_failed': 'Your work could not be uploaded.', 'empty': 'Cancel', 'empty_page_text': 'Nothing here yet',
    'enable': 'Allow', 'enable_micro_permission': 'Allow microphone access', 'ensure': 'OK',
    'ensure_internet_connection': 'Please make sure you are connected to the internet.',
    'entrance_exam_choose_is_not_allow_enter_class': 'Please choose your entrance test first.',
    'entrance_exam_diopsis_is_not_allow_enter_class': 'Please finish your placement first.',
    'entrance_exam_is_not_finished': 'Please finish the entrance test first.', 'error': 'Error', 'errorHappened': 'Something went wrong.',
    'error_account_already_bind': 'This account is already bound.',
    'error_account_or_password_is_invalid_on_study_card': 'Please log in with study card %1$s.',
    'error_account_or_password_is_migrated': 'This account moved to study card %1$s. Please log in with it.',
    'error_account_or_password_mismatch': 'The account or password is wrong.', 'error_bank_dialog_brief': 'Your mistakes are kept here so you can practise them again.',
    'error_bank_dialog_title': 'About the error bank', 'error_captcha_failed': 'The check failed. Please try again.',
    'error_dialog_message': 'Something went wrong. Please try again.', 'error_launch_h5_error': 'The page could not be opened.',
    'error_lesson_joining': 'You are already joining this lesson.', 'error_no_internet_message': 'There is no internet connection.',
    'error_page_title': 'The page could not be loaded.', 'error_retry': 'Try again', 'error_send_sms_verify_code': 'The code could not be sent.',
    'error_server_busy': 'The server is busy. Please try again later.', 'error_try_too_many_times': 'Too many tries. Please try again later.',
    'error_view_text': 'Something went wrong.', 'evaluation_and_report_not_ready': 'The test and report are not ready yet.',
    'evaluation_not_ready': 'The test is not ready yet.', 'exam_not_start': 'This exam has not started yet.',
    'exceed_max_gold': 'That is more gold than you can use.', 'exchange_dialog_title': 'Exchange failed', 'exchange_history': 'Exchange history',
    'exchange_max_limit': 'You have reached the exchange limit.', 'exit': 'Leave', 'exit_homework_cancel': 'Cancel', 'exit_homework_ok': 'OK',
    'failWithUnage': 'This is not available for your age.', 'failed_to_open_app_market': 'The app store could not be opened.',
    'finish_50_percent_tips': 'Finish at least half first.', 'forget_password_invalid_mobile_phone': 'No account uses this phone number.',
    'get_permission_by_visa': 'Add a learning card to open this course.', 'gift_invalid_vendor_id': 'This gift is not available.',
    'go_setting': 'Settings', 'go_to_buy_visa': 'Get a card', 'go_to_settings': 'Settings', 'gold_amount': 'You earned %1$s gold!',
    'gold_hero_beans_record': 'Gold records', 'gold_not_enough': 'You do not have enough gold.', 'gold_report_success_tip': '+%1$s gold',
    'goods_detail': 'Item details', 'got_it': 'Got it', 'has_already_finished_today_checkin': 'You have already checked in today.',
    'has_been_mobile_registered': 'This phone number is already registered', 'have_code': 'I have a code', 'have_watched_guide': 'I have watched the guide',
    'head_wear_put_on': 'Headset connected.', 'head_wear_take_off': 'Headset removed.', 'header_title': 'Frequently asked questions',
    'headset_on': 'Please use a headset.', 'hint': 'Notice', 'hint_already_bound_mobile_phone': 'This phone number is already bound.',
    'hint_input_code_error': 'The code is wrong.', 'hint_input_phone_error': 'Please enter a valid phone number.',
    'hint_phone_used_id_times': 'This phone number has been used too many times.',
    'hmw_detail_redo_without_visa_popup_remaing_msg': 'Without a learning card you can redo this homework only a few times.',
    'home_lesson_not_exist': 'This lesson no longer exists.', 'home_task_removed': 'This task was removed.', 'homework_confirm_quit': 'Leave the homework?',
    'homework_content_removed': 'This homework was removed.', 'homework_due': 'This homework is past its due date.', 'homework_freetrial': 'Free trial',
    'homework_invalid': 'This homework is not available.', 'homework_no_accessible_visa': 'You need a learning card for this homework.',
    'homework_ready': 'The homework is ready.', 'hot_dubbing': 'Popular dubbing', 'i_know': 'OK', 'i_see': 'I see',
    'illegal_book': 'This book is not available.', 'img_requests_permission': 'Photo access', 'immediate_activation': 'Activate now',
    'information_top_complete_tips': 'Please complete your details.', 'information_top_ensure_tips': 'Please check your details.',
    'input_chinese_name_error_message': 'Please enter a Chinese name.', 'input_english_name_error_message': 'Please enter an English name in letters.',
    'input_hint_phone_or_email': 'Phone number or email', 'input_phone_number_error_message': 'Please enter a valid phone number.',
    'input_valid_verification_code': 'Please enter a valid verification code.', 'insufficient_storage': 'There is not enough storage on the phone.',
    'invalid_album_id': 'This album is not available.', 'invalid_album_type': 'This album cannot be opened.',
    'invalid_center_show_video': 'This video is not available.', 'invalid_data': 'The data is not valid.', 'invalid_goods': 'This item is not available.',
    'invalid_vendor': 'This shop is not available.', 'invalid_video': 'This video is not available.', 'invalid_work': 'This work is not available.',
    'join_class_dialog_private_clazz_is_full_message': 'This class is full. Please ask your teacher.',
    'join_class_dialog_public_clazz_is_full_message': 'This class is full. Please choose another class.',
    'join_clazz': 'Join a class', 'join_clazz_confirm': 'Join', 'join_clazz_dialog_title': 'Join this class?',
    'join_clazz_private_failed_message': 'You could not join this class. Please ask your teacher.',
    'join_clazz_public_failed_message': 'You could not join this class. Please try again.', 'join_clazz_success': 'You joined the class.',
    'join_clazz_title': 'Join a class', 'join_lesson': 'Join', 'join_succ': 'Joined.', 'kick_out_tip': 'You were removed from the class.',
    'know': 'OK', 'known': 'OK', 'knows': 'OK', 'label_btn_text_cancel': 'Cancel', 'later': 'Later',
    'lesson_can_cancel': 'You can still cancel this lesson.', 'lesson_dialog_gallery': 'Lesson photos', 'lesson_error': 'This lesson could not be opened.',
    'lesson_join_status_not_start': 'This lesson has not started yet.', 'lesson_join_status_not_valid': 'You cannot join this lesson.',
    'lesson_join_status_room_full': 'The classroom is full.', 'lesson_join_status_room_not_exist': 'This classroom does not exist.',
    'lesson_join_status_user_not_valid': 'You are not a student of this lesson.', 'lesson_report_title': 'Lesson report',
    'library_book_need_recharge': 'You need a learning card to read this book.', 'like_repeat': 'You already liked this.',
    'link_autumn_account_message': 'Your account was linked to %1$s.', 'listen_no_network_hint': 'There is no network. Please check your connection.',
    'listen_no_wifi_hint': 'You are not on Wi-Fi. Playing will use mobile data.', 'load_courseware_error': 'The courseware could not be loaded.',
    'loading_error_from_net': 'Loading failed. Please check your network.', 'lock_course': 'Course locked', 'login_again': 'Log in again',
    'logout': 'Log out', 'logout_self_label': 'Log out', 'mainactivity_tab_selfstudy': 'Self-study',
    'mall_exchange_toast': 'Exchanged!', 'mall_to_use_toast': 'You can use it now.', 'media_player_init_failed': 'The player could not start.',
    'message': 'Messages', 'message_record_permission_guide': 'Please allow the microphone in Settings to record.',
    'microphone_error': 'The microphone has an error.', 'microphone_error_msg': 'The microphone could not be used.',
    'modify_error_phone_exists_hint': 'This phone number is already used.', 'modify_pwd_success': 'Your password was changed.',
    'modify_succ': 'Changed.', 'modify_success_hint': 'Changed.', 'msg_confirm_join_clazz': 'Join this class?',
    'msg_join_clazz_success_toast': 'You joined the class.', 'msg_join_lesson_forbid_join_toast': 'This class cannot be joined now.',
    'msg_join_lesson_general_error': 'You could not join this class. Please try again.', 'msg_join_lesson_beyond_capacity': 'This class is full.',
    'msg_join_lesson_expired': 'This class has expired.', 'msg_join_lesson_nonexistent_clazz': 'This class does not exist.',
    'label_join_class_failed_repeat_join': 'You have already joined this class.', 'label_join_class_succeed': 'You joined the class',
    'label_join_class_tip': 'You joined %2$s of %1$s.', 'my_sure': 'OK', 'name_press_area': 'Press the %1$s area',
    'need_confirm_bind': 'Bind', 'need_help': 'Help', 'net_err': 'Network error. Please try again.',
    'net_work_unavailable': 'The network is not available.', 'network_dialog_tip_title': 'Network notice', 'network_error': 'Network error. Please try again.',
    'network_error_tip': 'Network error', 'network_exception_retry': 'Network error. Please try again.', 'network_tip': 'Network notice',
    'network_video_download_failed': 'The video could not be downloaded.', 'no_audio_permission': 'Microphone access is needed.',
    'no_camera_app_found': 'No camera app was found.', 'no_camera_permission': 'Camera access is needed.', 'no_content': 'Nothing here yet.',
    'no_network_tip': 'No network. Please check your connection.', 'no_replace_times': 'You have no replacement cards left.',
    'no_storage_permission': 'Storage access is needed.', 'no_such_album': 'This album does not exist.', 'no_update': 'You have the newest version.',
    'no_valid_visa': 'You have no valid learning card.', 'no_visa_notice': 'You need a learning card for this.', 'no_visa_tips': 'You need a learning card for this.',
    'no_wifi_hint': 'You are not on Wi-Fi. This will use mobile data.', 'not_authorize_book': 'You cannot read this book yet.',
    'not_enough_hero_beans': 'You do not have enough gold.', 'not_exam_report': 'This exam has no report yet.', 'not_found': 'Not found.',
    'not_found_course_tips': 'This course was not found.', 'not_in_course_list': 'This course is not in your list.', 'not_now': 'Not now',
    'not_open': 'Not now', 'not_support': 'This is not supported on your phone.', 'notice': 'Notice',
    'nuc_homework_no_resource': 'This homework has no content yet.', 'ok': 'OK', 'old_password_err': 'The old password is wrong.',
    'on_bind_account_login_account_dialog_content_one_line': 'You are logged in as %1$s.',
    'openGalleryFailTip': 'The gallery could not be opened.', 'open_camera_failed': 'The camera could not be opened.', 'open_now': 'Open now',
    'open_packages_lib_title_middle_text': 'Open the library', 'out_of_course_limit_tips': 'You have reached the course limit.',
    'out_of_stock': 'This item is out of stock.', 'password_change_sucessfully': 'Your password was changed.',
    'permission_camera_message': 'Please allow the camera in Settings.', 'permission_confirm': 'OK', 'permission_denied': 'Permission denied.',
    'permission_dialog_title': 'Permission needed', 'permission_microphone_message': 'Please allow the microphone in Settings.',
    'permission_request': 'Permission request', 'permission_storage_denied': 'Storage access was denied.',
    'personal_info_chinese_name': 'Chinese name', 'personal_info_english_name': 'English name', 'personal_information': 'Personal information',
    'phone_binded': 'This phone number is already bound.', 'phone_login_send_max_error_message': 'Too many codes were sent today. Please try tomorrow.',
    'photo_download_error': 'The photo could not be saved.', 'pic_not_found': 'The picture was not found.',
    'plan_thumbs_up_ai_talk_tips': 'Great talking!', 'please_add_clazz': 'Please join a class first.', 'please_choose_server': 'Choose a server',
    'practice_activity_introduce_title': 'About this practice', 'press_area_name': '%1$s %2$s', 'prompt': 'Notice',
    'public_clazz_full': 'This class is full.', 'qr_code_unknown': 'This QR code is not recognised.', 'quit_clazz': 'Leave the class',
    'range_lesson_time': 'Not in the lesson time.', 'rank_list': 'Ranking', 'receive_badge_hint': 'You got a new badge!',
    'receive_lesson_already_joined_error': 'You already have this lesson.', 'receive_lesson_count_is_max_error': 'You cannot get more lessons.',
    'receive_lesson_is_deleted': 'This lesson was removed.', 'receive_lesson_is_expired': 'This lesson has expired.',
    'receive_live_course_tips': '%1$s gave you the live course %2$s.', 'recharge_already_exist': 'You already have this card.',
    'recharge_content': 'Enter the code on your learning card to activate it.', 'recharge_notice': 'Activate a card', 'recharge_succ': 'Card activated',
    'record_permission_content_2': 'Recording needs the microphone.', 'record_tips': 'Tap to record', 'refill_visa': 'Add a card',
    'register_failure': 'Sign-up failed. Please try again.', 'register_login_go_to_login': 'Log in', 'reload_again': 'Loading again…',
    'remove_account_message': 'Remove this account from the list?', 'remove_account_title': 'Remove account', 'report_not_ready': 'The report is not ready yet.',
    'request_audio_video_permission': 'The class needs your camera and microphone.', 'request_permission_content': 'Please allow the permission to go on.',
    'retry_later': 'Please try again later.', 'retry_msg': 'Please try again.', 'return_back': 'Back', 'scan_courses_error': 'This code cannot be used here.',
    'security_verify_network_error_message': 'The check could not load. Please check your network.',
    'security_verify_referred_message': 'The check was refused. Please try again.', 'see_you_again': 'See you next time',
    'select_goods_specification': 'Please choose a type first.', 'self_no_permission_toast': 'You have no permission for this.',
    'send_sms_fail': 'The code could not be sent.', 'send_sms_fail_slow': 'Please wait before asking for another code.',
    'send_sms_failed_message': 'The code could not be sent.', 'server_error_tips': 'Server error. Please try again later.',
    'set_permission_tip': 'Please allow the permission in Settings.', 'share_dubbing_work': 'Share the work',
    'share_message_cancel': 'Sharing cancelled.', 'share_message_client_qq_not_install': 'QQ is not installed.',
    'share_message_client_sinaweibo_not_install': 'Weibo is not installed.', 'share_message_client_we_chat_not_install': 'WeChat is not installed.',
    'share_message_success': 'Shared.', 'share_personal_rank': 'Share my rank', 'show_requests_permission': 'Camera access',
    'skating_redo': 'Redo', 'sms_error': 'The code is wrong.', 'sms_reach_limit_tips': 'Too many codes were sent today. Please try tomorrow.',
    'spend_gold': 'Spend %1$s gold?', 'stay_tuned': 'Coming soon.', 'stop_record_tips': 'Tap to stop',
    'str_audio_non_match_id_error': 'This audio does not match the lesson.', 'str_audio_retry_load_error': 'The audio could not be loaded. Please try again.',
    'string_class_lock_check_homework_upload': 'The class is locked. Your homework was uploaded.',
    'string_class_out_time_already_upload_work': 'Time is up. Your work was already uploaded.',
    'string_group_class_lock_check_homework_upload': 'The group class is locked. Your homework was uploaded.',
    'string_plan_lock_check_homework_upload': 'Reach %1$s%% correct to open the next part.', 'stu_roger': 'Got it',
    'student_is_not_found_in_organization': 'You are not a student of this school.', 'student_task_title': 'My tasks',
    'study_plan_not_publish': 'This study plan is not published yet.', 'study_right_now': 'Study now', 'submit_success': 'Submitted.',
    'success': 'Done.', 'sure': 'OK', 'system_detection_title_text': 'Device check', 'system_error': 'System error. Please try again.',
    'tardy_no_more': 'Do not be late next time.', 'task_complete_tip': '%1$s', 'task_not_exist': 'This task no longer exists.',
    'test_name': 'Test', 'third_party_info_list': 'Third-party information', 'third_party_user_input_tip': 'Enter your account to link it.',
    'tip': 'Notice', 'title_activity_course_unfinishtask_list': 'Unfinished tasks', 'title_permission_confirm': 'OK',
    'title_record_permission_guide': 'Microphone access', 'toast_check_info_name_error': 'Please check the name.',
    'toast_clazz_is_deleted': 'This class was deleted.', 'toast_clazz_is_full': 'This class is full.', 'toast_clazz_is_joined': 'You are already in this class.',
    'toast_clazz_is_full_join_failed': 'This class is full, so you could not join.', 'toast_commit_task_success': 'Your answer was sent.',
    'toast_grant_record_permission': 'Please allow the microphone.', 'toast_no_permission': 'Permission needed.',
    'toast_record_too_short': 'The recording is too short.', 'toast_upload_failed': 'Upload failed.', 'toast_video_limit': 'The video is too long.',
    'try_again_later': 'Please try again later.', 'unable_to_get_dubbing_video': 'The video could not be loaded.',
    'unable_to_open_wifi_settings': 'The Wi-Fi settings could not be opened.', 'unknow_error': 'Unknown error.', 'unknown_error': 'Unknown error.',
    'user_already_exist': 'This user already exists.', 'verification_code_error': 'The verification code is wrong.',
    'verification_code_sent_mobile': 'A code was sent to %1$s.', 'verify_err': 'The check failed.',
    'verify_password_error_message': 'The password is wrong.', 'verifycode_times_exceeded': 'Too many tries. Please try again later.',
    'video_error': 'The video has an error.', 'video_is_composing': 'Making your video…', 'video_lesson_permission_dialog_msg': 'The lesson needs your camera and microphone.',
    'video_making': 'The video is being made.', 'video_processing': 'Processing the video…', 'video_url_error': 'The video address is not valid.',
    'view': 'View', 'visa': 'Learning cards', 'visa_activate_success': 'Card activated', 'visa_expired': 'Your learning card has expired.',
    'visa_required': 'You need a learning card for this.', 'visa_tips': 'About learning cards', 'visa_tips_title': 'Learning card',
    'visa_tips_trial_times_left': 'You have a few free tries left.', 'visa_tips_trial_title': 'Free trial', 'visas_time': '%1$s months',
    'volume_counter': 'You read %1$s of %2$s.', 'volume_received': 'Book finished', 'warning': 'Notice',
    'web_login_verify_code_error': 'The verification code is wrong.', 'web_unknown_error': 'Something went wrong. Please try again.',
    'wechat_accout_is_already_binded': 'This WeChat account is already bound.', 'wechat_is_already_binded': 'This WeChat account is already bound.',
    'wechat_is_not_installed': 'WeChat is not installed.', 'welcome_tip1': 'Welcome!', 'welcome_tip2': 'Let us start learning.',
    'window_expire': 'This has expired.', 'wonderland_visa_main_title': 'Learning card', 'x_error_exercise': '%1$s mistakes',
    'you_need_to_open_x': 'You need %1$s to open this.', 'zoom_initialize_fail': 'The video class could not start.',
    'zoom_not_initialized': 'The video class is not ready yet.', 'error_bank': 'Error bank', 'error_bank_amount': '%1$s mistakes',
    'ai_practise': 'AI practice', 'all_error_exercise': 'All mistakes',
    'scan_please_wait': 'Please wait…',
    'zm_btn_cancel': 'Cancel', 'zm_btn_no': 'No', 'zm_btn_ok': 'OK', 'zm_btn_yes': 'Yes',
    'zm_ft_error_disk_io_error': 'The file could not be written.', 'zm_ft_error_file_too_big': 'The file is too big.',
    'zm_ft_error_invalid_file': 'The file is not valid.', 'zm_ft_error_network_disconnected': 'The network was lost.',
    'zm_ft_error_no_disk_space': 'There is not enough space.', 'zm_ft_error_unknown': 'The file could not be sent.', 'zm_ft_error_url_timeout': 'The link has expired.'})
# callers pass one argument or two (author and title; seal number and text): one placeholder serves both
STRINGS.update({'look_my_dubbing_show': 'Watch the dubbing show of %1$s', 'share_dubbing_work_content': 'Listen to my dubbing! %1$s'})
# lists the code indexes: pager tabs in their fragments' order, choice dialogs in their handlers' order
ARRAYS.update({'task_titles': ['Unfinished', 'Finished'], 'mall_tabs': ['Items', 'Virtual items'],
               'goods_type': ['Items', 'Virtual items'], 'option_image_choice': ['Choose from album', 'Take a photo'],
               'self_course_titles': ['All courses'], 'gesture_button_tip': ['up', 'right', 'down', 'left']})
STRINGS.update({'name_press_area': 'Swipe %1$s', 'press_area_name': '%1$s %2$s'})

# issue 21
# D11 (com.zalnotra.ui.activity.DeviceTestingActivity): the device test's views, with the camera
# preview on the WebRTC renderer and the two microphone meters (stand-ins in stubs/java)
LAYOUTS['tk_activity_device_testing'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF">
    <ImageView android:id="@+id/img_video_back" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Img video back"/>
    <LinearLayout android:id="@+id/ll_layout_top" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="8dp"/>
    <View android:id="@+id/divider_view" android:layout_width="match_parent" android:layout_height="1dp" android:background="#E0E0E0"/>
    <ImageView android:id="@+id/img_testing_voice" android:layout_width="64dp" android:layout_height="64dp" android:src="@drawable/placeholder_image" android:contentDescription="Img testing voice"/>
    <ImageView android:id="@+id/img_testing_voice_land" android:layout_width="64dp" android:layout_height="64dp" android:src="@drawable/placeholder_image" android:contentDescription="Img testing voice land"/>
    <ImageView android:id="@+id/iv_camera_state" android:layout_width="64dp" android:layout_height="64dp" android:src="@drawable/placeholder_image" android:contentDescription="Iv camera state"/>
    <ImageView android:id="@+id/iv_judge_preview" android:layout_width="64dp" android:layout_height="64dp" android:src="@drawable/placeholder_image" android:contentDescription="Iv judge preview"/>
    <ImageView android:id="@+id/iv_microphone_state" android:layout_width="64dp" android:layout_height="64dp" android:src="@drawable/placeholder_image" android:contentDescription="Iv microphone state"/>
    <ImageView android:id="@+id/iv_microphone_state_land" android:layout_width="64dp" android:layout_height="64dp" android:src="@drawable/placeholder_image" android:contentDescription="Iv microphone state land"/>
    <LinearLayout android:id="@+id/ll_microphone_speaker" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="8dp"/>
    <RelativeLayout android:id="@+id/ll_microphone_speaker_land" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="8dp"/>
    <SeekBar android:id="@+id/seek_testing_voice" android:layout_width="match_parent" android:layout_height="wrap_content"/>
    <SeekBar android:id="@+id/seek_testing_voice_land" android:layout_width="match_parent" android:layout_height="wrap_content"/>
    <org.tkwebrtc.SurfaceViewRenderer android:id="@+id/surfaceViewRenderer" android:layout_width="match_parent" android:layout_height="200dp"/>
    <TextView android:id="@+id/tv_camera_state" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#333333" android:text="Camera state"/>
    <TextView android:id="@+id/tv_microphone_state" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#333333" android:text="Microphone state"/>
    <TextView android:id="@+id/tv_microphone_state_land" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#333333" android:text="Microphone state land"/>
    <TextView android:id="@+id/tv_seek_testing_voice" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#333333" android:text="Seek testing voice"/>
    <TextView android:id="@+id/tv_seek_testing_voice_land" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#333333" android:text="Seek testing voice land"/>
    <Button android:id="@+id/txt_testing_ok" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#333333" android:text="Testing ok"/>
    <com.zalnotra.ui.view.DeviceTestingVolumeView android:id="@+id/volume" android:layout_width="match_parent" android:layout_height="16dp"/>
    <com.zalnotra.ui.view.DeviceTestingVolumeView android:id="@+id/volume_land" android:layout_width="match_parent" android:layout_height="16dp"/>
</LinearLayout>
'''

# issue 18
# A16 (mine/activity/UnregisterAccountActivity): the delete button stays off until the user agrees
LAYOUTS['activity_unregister_account'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF" android:padding="16dp">
    <CheckBox android:id="@+id/checkbox_agree" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#333333" android:text="I understand that my account and its data will be deleted"/>
    <TextView android:id="@+id/tv_submit" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:textColor="#5C5194" android:enabled="false" android:text="Delete account"/>
</LinearLayout>
'''

# issue 19
# B6 CourseReportActivity (a UniversalWebViewActivity, which finds the bridge web view as web_view)
LAYOUTS['activity_course_report'] = LAYOUTS['activity_operation_webview']
# B9 TamicPreviewActivity: the courseware page in web_view (padded by id 2131298529, web_view) under
# the back icon; the page's address is m_student_element_url with the query the activity builds
LAYOUTS['activity_textbook_plan_webview'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.alvivel.android.frameworkbase.jsbridge.BridgeWebView android:id="@+id/web_view" android:layout_width="match_parent" android:layout_height="match_parent"/>
    <ImageView android:id="@+id/m_student_back_icon" android:layout_width="48dp" android:layout_height="48dp" android:padding="12dp" android:src="@drawable/ic_back" android:contentDescription="Back"/>
</FrameLayout>
'''
STRINGS['m_student_element_url'] = 'https://element.alvivel.example/m-student/index.html'
# B6 AOCLessonReplayActivity: AocDanMuMediaPlayer is the base player (default_media_player's views)
# with its speed button in the bottom bar
LAYOUTS['dev_danmu_video_view'] = LAYOUTS['default_media_player'].replace('        <TextView android:id="@+id/clarity"',
    '        <TextView android:id="@+id/change_speed" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#FFFFFF" android:text="1.0x"/>\n        <TextView android:id="@+id/clarity"')
# B13/B14 AudioItemDetailActivity: the frame the track's or picture book's fragment goes in
LAYOUTS['activity_audio_item_detail'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:id="@+id/audio_fragment" android:layout_width="match_parent" android:layout_height="match_parent"/>
'''
# B5 BaseLessonListActivity's end-of-list row: the left-out OperationCenterActivity_ViewBinding's
# empty page and list are no part of it
DROP_VIEWS |= {('item_loading_end', 'default_page'), ('item_loading_end', 'operation_event_list')}
# B6 AOCLessonReplayActivity (DanMuBinding): the views only the left-out AOCLessonReplayActivity_ViewBinding looks up go
DROP_VIEWS |= {('aoc_dan_mu_full_screen_activity', v) for v in ('img_back', 'game_report', 'video_playback', 'video_player',
                                                               'video_player_container', 'web_view', 'danmu')}
# B13/B14 the audio fragments (AbsAudioFragment, PDFAudioFragment): the track's cover, names, lyrics and extra
# row over the player bar (MusicPlayView, whose menu button PDFAudioFragment finds in it)
LAYOUTS['fragment_music_play_layout'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <ImageView android:id="@+id/iv_cover" android:layout_width="160dp" android:layout_height="160dp" android:layout_gravity="center_horizontal" android:src="@drawable/placeholder_image" android:contentDescription="Cover"/>
    <TextView android:id="@+id/tv_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center_horizontal" android:padding="6dp" android:textSize="18sp" android:textColor="#212121"/>
    <TextView android:id="@+id/tv_content" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center_horizontal" android:textColor="#757575"/>
    <androidx.constraintlayout.widget.ConstraintLayout android:id="@+id/fl_lrc" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
        <com.alvivel.android.media.lrc.LrcView android:id="@+id/lrc" android:layout_width="match_parent" android:layout_height="match_parent"/>
    </androidx.constraintlayout.widget.ConstraintLayout>
    <LinearLayout android:id="@+id/ll_extra" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical"/>
    <LinearLayout android:id="@+id/audio_h5_config_entry" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:visibility="gone">
        <ImageView android:id="@+id/audio_h5_config_image" android:layout_width="32dp" android:layout_height="32dp" android:src="@drawable/placeholder_image" android:contentDescription="More"/>
        <TextView android:id="@+id/audio_h5_config_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#1E88E5"/>
    </LinearLayout>
    <com.alvivel.android.student.audio.view.MusicPlayView android:id="@+id/music_play_view" android:layout_width="match_parent" android:layout_height="wrap_content"/>
</LinearLayout>
'''
LAYOUTS['component_music_play'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical">
        <TextView android:id="@+id/music_play_current_time" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#757575" android:text="00:00"/>
        <SeekBar android:id="@+id/music_play_seek" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1"/>
        <TextView android:id="@+id/music_play_duration" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#757575" android:text="00:00"/>
    </LinearLayout>
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center">
        <ImageButton android:id="@+id/lrc_style" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Lyrics"/>
        <ImageButton android:id="@+id/repeat" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Repeat"/>
        <ImageButton android:id="@+id/previous" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Previous"/>
        <ImageButton android:id="@+id/play" android:layout_width="56dp" android:layout_height="56dp" android:src="@drawable/placeholder_image" android:contentDescription="Play"/>
        <ImageButton android:id="@+id/next" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Next"/>
        <ImageButton android:id="@+id/stop" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Stop"/>
        <TextView android:id="@+id/speed" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#212121" android:text="1.0x"/>
        <ImageButton android:id="@+id/menu" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Pages"/>
    </LinearLayout>
</LinearLayout>
'''
DROP_VIEWS |= {('fragment_audio_pdf', 'menu'), ('fragment_audio_pdf', 'message')}
# B22 ExchangeHistoryFragment (RefreshListBinding3): the order list inside its pull-to-refresh layout; the code
# gives the list no layout manager, so the layout names one
LAYOUTS['ptr_pull_to_refresh_layout'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/ptr_layout" android:layout_width="match_parent" android:layout_height="match_parent">
        <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/ptr_list" android:layout_width="match_parent" android:layout_height="match_parent" app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"/>
    </com.alvivel.android.library.view.PtrClassicLayout>
</LinearLayout>
'''

# lead: the app's toast view (app/util/ToastUtils.makeToast fills toast_text); the audio players' repeat-mode
# tip and the exchange history's messages write their text into the same toast view's message
LAYOUTS['view_float_toast'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF">
    <TextView android:id="@+id/toast_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#333333"/>
    <TextView android:id="@+id/message" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#333333"/>
</LinearLayout>
'''

# ---------------------------------------------------------------------------------------------------------
# issue 22b: the strings left with their name's words, worded for their use (labels a short word, messages a
# plain sentence with a placeholder per argument the callers pass); values that work where the code uses them
STRINGS.update({
    # values: keys, names and prefixes the code compares or hands on, date patterns, a transition name
    'MultiValuedLabelOf_Student': 'Student', 'not_set_name': 'No name',
    'aoc_ss_secret': 'alvivel-aoc-ss-secret', 'ss_secret': 'alvivel-ss-secret', 'zoom_secret': 'alvivel-zoom-secret',
    'aoc_log_collector_app_token': 'alvivel-aoc-log-token', 'logCollectorAppCode': 'alvivel-student',
    'clipboardCheckPrefix': 'alvivel://student/', 'uri_qrcode_head': 'qr.alvivel.example/',
    'photo_shared_element_name': 'photo', 'movie_list_name': 'movie_list.json',
    'p_check_br_local_upload_report_success': 'Reachable', 'p_check_br_local_upload_report_fail': 'Not reachable',
    'visa_list_start_time': "'Starts on' yyyy-MM-dd", 'visa_list_end_time': "'Valid until' yyyy-MM-dd",
    # spans: the code colours or sizes the part after "%s" (or the text from a fixed index)
    'exchange_hint_text': 'You have %s.', 'left_count': '%s left',
    'hmw_detail_redo_without_visa_popup_remaing_msg': 'Without a learning card you can redo this homework %s more times.',
    'visa_tips_trial_times_left': 'You have %s free tries left.', 'recommend_exercise_top': '%s to practise',
    'freetrial_times': 'You have %s free tries.',
    'correct_rate_placeholder': 'Now %1$s%%', 'correct_rate_first_placeholder': 'First try: %1$s%%',
    'day_week': '%1$s %2$s',
    # lesson, course and report types
    'ABC': 'ABC course', 'AOFC': 'Classroom lesson', 'absc': 'ABC check-in course', 'asc_ai': 'AI lesson',
    'aoc_lesson_type': 'Online lesson', 'common_lesson_type': 'Lesson', 'abc2_course': 'ABC course',
    'course_type_ai': 'AI course', 'label_homework_study': 'Homework', 'label_lesson_plan': 'Lesson plan',
    'label_official_course': 'Course', 'recite_text_homework': 'Recitation', 'spoken_english_homework': 'Speaking homework',
    'dual_teacher_course': 'Two teachers', 'video_lesson': 'Video lesson', 'wisdom_course': 'Smart course', 'top_oral': 'Speaking',
    'task_daily_oral': 'Daily speaking', 'task_simulation_oral': 'Speaking test',
    'type_after_class': 'After-class reports', 'type_asc_ai': 'AI lesson reports', 'type_continue_task': 'ABC course reports',
    'type_continue_task_sign': 'Check-in course reports', 'type_homework': 'Homework reports', 'type_offline': 'Classroom reports',
    'type_online_tutoring': 'Tutoring reports', 'all_report': 'All reports', 'other_report': 'Other reports', 'report_type_all': 'All types',
    'attend': 'Attended', 'absent': 'Absent', 'late': 'Late', 'leave': 'On leave',
    'message_type_commented': 'Commented', 'message_type_default': 'Message', 'message_type_marked': 'Marked', 'message_type_urge': 'Reminder',
    'custom_task_status_END': 'Ended', 'custom_task_status_EXPIRED': 'Expired', 'custom_task_status_FINISHED': 'Done',
    'custom_task_status_FINISHED_DELAY': 'Done late', 'custom_task_status_MARKED': 'Marked', 'custom_task_status_TODO': 'To do',
    'custom_task_status_TODO_DELAY': 'Overdue',
    'video_difficulty': 'Level: %1$s', 'video_difficulty_challenge': 'Challenge', 'video_difficulty_commonly': 'Medium',
    'video_difficulty_difficulty': 'Hard', 'video_difficulty_introduction': 'Starter', 'video_difficulty_ordinary': 'Easy',
    'visa_day_period_type_string': '%1$s days', 'visa_month_period_type_string': '%1$s months', 'visa_year_period_type_string': '%1$s years',
    'male': 'Boy', 'female': 'Girl', 'unllke_gender': 'Not set', 'unknow': 'Unknown', 'null_string': '',
    'today': 'Today', 'yesterday': 'Yesterday', 'tomorrow': 'Tomorrow',
    # titles of pages and sections
    'abc_core_knowledge_title': 'Key points', 'abc_report_card_title': 'Lesson report', 'album_introduce': 'About this album',
    'album_view_page': 'Album', 'all_lesson': 'All lessons', 'alo7_security_center': 'Safety centre',
    'audio_channels': 'Audio', 'award_illustrate': 'About the awards', 'badge_wall': 'Badges', 'cancel_account': 'Delete account',
    'center_show_list_title': 'Templates', 'change_chinese_name': 'Chinese name', 'change_english_name': 'English name',
    'change_password': 'Change password', 'dubbing_center_title': 'Dubbing', 'dubbing_mine_work': 'My dubbing',
    'dubbing_recommend_title': 'You may also like', 'dubbing_show': 'Dubbing show', 'dubbing_sign': 'Dubbing check-in',
    'dubbing_work': 'Dubbing works', 'error_bank': 'Error bank', 'evaluation_result': 'Test result', 'events_title': 'Activities',
    'exchange': 'Exchange', 'exchange_details': 'Item details', 'exchange_history': 'My exchanges', 'exchange_record': 'My exchanges',
    'gold_trading_record': 'Gold records', 'help_trading_title': 'Exchange gold', 'his_medal': 'Badges', 'my_medal': 'My badges',
    'homework_review_result': 'Homework results', 'hot_show': 'Hot works', 'how_to_use_awj_on_ipad': 'Using a tablet',
    'ht_navigation_close': 'Test page', 'i_dubbing': 'Dubbing', 'illustrate': 'About gold', 'image_preview': 'Pictures',
    'introduction_content_title': 'Introduction', 'listen_album': 'Albums', 'main_tab_course': 'Courses', 'me_report': 'My reports',
    'message_center': 'Messages', 'my_center_show': 'My works', 'my_clazz': 'My classes', 'my_dance_work': 'My works',
    'my_study_plan': 'My study plan', 'my_visa': 'My learning cards', 'navigation_check_in_activity_title': 'Check-in',
    'navigation_customlist_title': 'Teacher tasks', 'personal_information': 'Personal information', 'picture_books': 'Picture books',
    'ranking': 'Ranking', 'recent_exam': 'Recent exams', 'recent_lesson': 'Recent lessons', 'recharge_by_code': 'Add a learning card',
    'research_title': 'Study report', 'reset_password': 'Reset password', 'risk_control': 'Security check', 'setting': 'Settings',
    'square_course_header_title': 'More courses', 'study_plan': 'Study plan', 'tab_reading_disney': 'Reading',
    'tab_watching_disney': 'Watching', 'teacher_comment_title': 'Teacher comments', 'title_my_task': 'My tasks',
    'title_singing_dancing': 'Sing and dance', 'total_badge': 'All badges', 'upcoming_course_label_text': 'Upcoming lessons',
    'user_agreement': 'User agreement', 'user_info': 'My profile', 'welcome_title': 'Welcome', 'lesson_tab_text': 'Lessons',
    'upcoming_lesson_tab_text': 'Upcoming', 'pending_task_list_default_title': 'Tasks to do', 'pending_task_list_title': '%1$s tasks to do',
    'card_course_ware': 'Courseware', 'card_video': 'Video', 'homework_related_common': 'Related practice',
    'homework_unit_oral': 'Speaking practice', 'problem_category_system_detection': 'Device check ', 'phone_number': 'Phone: ',
    'student_mine_reading_title': 'Reading', 'timetable_currentday': 'Today', 'login_title': 'Log in', 'title_login': 'Log in',
    'center_show_award_introduce': 'About the awards', 'learn_pronounce': 'Pronunciation', 'sing_children_song': 'Children songs',
    'audio_music_playing': 'Audio playing', 'aoc_notification_name': 'Lessons', 'aoc_lesson_ongoing_notification_title': 'Lesson in progress',
    'aoc_lesson_ongoing_notification_content': 'Tap to go back to your lesson.', 'h5_context_menu_header': 'Picture',
    'break_time': 'Break time', 'alo7_unregister': 'Delete account', 'scanCode': 'Scan a code', 'request_permission_title': 'Permission needed',
    'aoc_recover_video_assert_title': 'Video archived', 'on_click_visa_title': 'Learning card needed', 'gift_confirm_title': 'Exchange gold',
})
STRINGS.update({
    # buttons and short labels
    'activity_end': 'Ended', 'add_clazz': 'Join a class', 'add_visa': 'Add a card', 'alert': 'Notice',
    'already_receive_badge': 'Claimed', 'aoc_apply_recover_video_assert': 'Restore', 'aoc_stu_roger': 'Got it',
    'back_to_home': 'Back to home', 'back_to_old_version': 'Old version', 'begin': 'starts', 'bind_already': 'Bound',
    'bind_immediately': 'Bind now', 'bind_phone': 'Bind phone', 'bind_phone_number': 'Bind your phone number',
    'block_flag_text': 'Hidden', 'brief_intro': 'About:\u00a0', 'btn_course_book_action_download': 'Download',
    'btn_course_book_action_re_download': 'Download again', 'button_bind': 'Bind', 'button_confirm': 'Confirm',
    'button_skip': 'Skip', 'change_phone_num': 'Change phone number', 'check_in_day_share': 'Share', 'checked': 'Checked',
    'checking': 'Checking…', 'clazz_code': 'Class code', 'clazz_exited': 'Left', 'clazz_list_ended': 'Ended', 'coins': '\u00a0gold',
    'complete': 'Done', 'completed': 'Done', 'comprehensive_score': 'Score', 'continue_evaluation': 'Continue the test',
    'decoration_applied': 'Now in use.', 'default_friend_name': 'Classmate', 'detail': 'Details', 'detecting': 'Done',
    'dialog_button_cancel': 'Cancel', 'dubbing_preview_btn_text': 'Preview', 'dubbing_preview_btn_text_not_complete': 'Record every sentence to preview',
    'enter_apy': 'More', 'enter_course_countdown_label_minutes': 'min', 'enter_course_countdown_label_start_course': 'Starts in',
    'exchange_now': 'Exchange now', 'exclamation_mark': '!', 'exercise': 'Then do the exercises.', 'goto_evaluation': 'Take the test',
    'h5_context_menu_item_save': 'Save picture', 'have_purchased': 'Owned', 'hero_beans': '\u00a0gold', 'hot': 'Popular', 'i_known': 'Got it',
    'i_see': 'OK', 'i_want_to_record': 'Record mine', 'join_clazz_btn': 'Join a class', 'join_clazz_failed_button': 'OK',
    'join_clazz_submit': 'Join', 'label_btn_text_ok': 'OK', 'learning': 'Studying', 'mall_exchange': 'Exchange', 'manual': 'Recommended',
    'merge_account': 'Merge accounts', 'mobile_phone': 'Phone number', 'mobile_phone_password': 'Password', 'newest': 'Newest',
    'next': 'Next', 'no_rank': 'Not ranked', 'no_sign_rank': 'No rank yet', 'no_sign_work': 'No work yet', 'not_add_clazz': 'Skip for now',
    'not_bind': 'Not bound', 'not_check': 'Not checked', 'not_correct_exercise': 'Not corrected', 'not_enough_gold': 'Not enough gold',
    'not_recharge': 'Skip for now', 'not_setting': 'Not set', 'not_start': 'Not started', 'over_100': '100+', 'own': 'Owned', 'pass': 'OK',
    'passport_id': 'Account', 'please_login': 'Log in', 'publish_dubbing_result': 'Publish', 'publish_dubbing_work': 'Publish',
    'recharge': 'Add', 'recharge_code': 'Activation code', 'record_again': 'Record again', 'record_now': 'Record now',
    'record_others_video': 'Record this one', 'register': 'Sign up', 'remove_history': 'Remove', 'repeat_all': 'Repeat all',
    'repeat_current': 'Repeat one', 'retrieve_password_get_code': 'Get code', 'save': 'Save', 'save_dubbing_result': 'Save',
    'search_clazz': 'Find class', 'see_all': 'See all', 'select_file': 'Choose a file', 'selfstudy': 'Self-study', 'shape_select': 'All',
    'share': 'Share', 'share_get_thumb': 'Share for likes', 'sign_now': 'Check in now', 'signed': 'Checked in', 'skip': 'Skip',
    'start_dubbing': 'Start dubbing', 'start_homework': 'Start', 'task_answer': 'Answer', 'task_answer_delay': 'Answer late',
    'text_btn_cancel': 'Cancel', 'text_btn_confirm': 'OK', 'text_btn_ok': 'OK', 'text_stamp_null': 'Not checked in',
    'try_it_out': 'Try it', 'unfinished': 'Unfinished', 'update_now': 'Update now', 'use_expired': 'Expired', 'use_ing': 'In use',
    'use_ready': 'Use', 'view_more': 'More', 'view_summary': 'Less', 'visa_add_to_buy_visa': 'Add a card', 'alo7_cancel': 'Cancel',
    'go_support_device': 'Supported devices', 'camera_preview_enable': 'Camera on', 'camera_preview_disable': 'Camera off',
    'microphone_preview_describe': 'Speak to test your microphone', 'microphone_preview_describe_disable': 'Microphone off',
    'zm_btn_lower_hand': 'Lower hand', 'zm_mi_chat': 'Chat', 'zm_mi_expel': 'Remove', 'zm_webinar_mi_promote_to_panelist': 'Make panelist',
    'zm_lbl_content_you': 'You', 'zm_btn_share_box': 'Box', 'zm_btn_share_dropbox': 'Dropbox', 'zm_btn_share_google_drive': 'Google Drive',
    'zm_btn_share_one_drive': 'OneDrive', 'zm_mm_open_in_browser_81340': 'Open in the browser',
    'zm_sip_pbx_403_27110': 'Phone sign-in failed', 'zm_sip_wrong_password_403_msg_73824': 'Wrong password. Please try again.',
    'answers_one': 'Open a task and answer each question.', 'answers_two': 'When you finish, your teacher sees your score.',
    'questions_one': 'How do I do my homework?', 'homework_hint_question_one': 'Finish every part to complete it.',
    'homework_hint_question_two': 'Tap a task to start it.', 'learn_lesson': 'First, watch the lesson.',
    'learn_aof_teacher_lesson': 'First, learn the lesson with your teacher.', 'do_exercise': 'Then do the exercises.',
    'step_one': 'Step 1: Finish your homework.', 'step_two': 'Step 2: Earn gold for good work.', 'step_three': 'Step 3: Spend gold in the mall.',
    'tip_title': 'Notice', 
    'avatar_guest_nickname': 'Guest', 'share_your_child': 'My child', 'null_string': 'No name',
    'problem_category_system_detection': 'Device check', 'phone_number': 'Phone',
    # counts, dates and names filled in by the code
    'about': 'Version %1$s', 'current_app_version': 'Version %1$s', 'activate_after_date': 'The card starts on %1$s.',
    'activity_category_count': '%1$s courses', 'alo7_audio_info_phonics': '%1$s · %2$s plays · Read by %3$s',
    'alo7_audio_info_story_new': '%1$s · Level %2$s · %3$s plays · By %4$s · Read by %5$s · Lexile %6$s · %7$s',
    'aoc_view_album_theatre_introduce_count': '%1$s · %2$s views', 'aoc_view_resource_theatre_introduce_count': '%1$s views',
    'app_register_second_required': 'Resend in %1$ss', 'app_register_resend_required': 'Resend',
    'audio_speed_format': '%1$sx', 'speed': '%1$sx', 'avatar_adornment_price': '%1$s gold', 'badge_congratulation': 'Well done, %1$s!',
    'badge_count': '%1$s badges', 'badge_date': 'Earned on %1$s', 'badge_get_info': 'Earned on %1$s', 'badge_number_placeholder': '%1$s badges',
    'badge_share_title': '%1$s earned a badge!', 'bing_phone_send_message': 'A code was sent to %1$s.', 'center_show_ranking': 'No. %1$s',
    'change_date_confirm': 'The card will start on %1$s-%2$s-%3$s.', 'charge_for': 'Add a card for %1$s',
    'check_in_student_name': '%1$s checked in', 'checked_in_days': 'Checked in %1$s days', 'claim_badge': 'Claim %1$s badges',
    'clazz_code_x': 'Class code: %1$s', 'school_x': 'School: %1$s', 'common_task_tag_day_label': '0%1$s', 'common_task_tag_month_label': 'Month %1$s',
    'count_day': 'Day %1$s', 'sign_day': 'Day %1$s', 'course_updated_indicator_text': '%1$s new', 'custom_task_end_time_format': 'Due %1$s',
    'dance_rank_hint': 'Ranking for %1$s to %2$s', 'dubbing_current_duration': '%1$ss', 'dubbing_current_position': '%1$s/%2$s',
    'fun_show_dubbing_current_position': '%1$s/%2$s', 'dubbing_name': "%1$s's dubbing", 'dubbing_number_placeholder': '%1$s works',
    'join_dubbing_format': '%1$s works', 'dubbing_sign_day': 'Days checked in: %1$s', 'dubbing_sign_like_count': '%1$s likes', 'praise_count': '%1$s likes',
    'dubbing_sign_rank': 'No. %1$s', 'dubbing_work_name': '%1$s', 'exchange_goods_message': 'Exchange gold for %1$s?',
    'exchange_virtual_goods_message': 'Exchange gold for %1$s?', 'figure_ranking': '%1$s', 'format_custom_task_text_count': '%1$s/500',
    'future_shown_task_in_a_week': '%1$s lessons this week', 'future_shown_task_today': '%1$s lessons today',
    'get_badge_format': 'x%1$s', 'get_badge_format2': '%1$s badges', 'gift_confirm_message': 'Exchange for %1$s gold?',
    'goods_buy_time': 'Exchanged on %1$s', 'head_wear_end_time': 'Until %1$s', 'hero_bean': '%1$s gold', 'holding_gold': '%1$s gold',
    'home_class_two_teacher': '%1$s and %2$s', 'sign_between_placeholder': '%1$s and %2$s', 'homework_right_count': '%1$s right',
    'lesson_duration_minute': '%1$s min', 'merge_account_ask': 'The phone %1$s is bound to account %2$s. Merge account %3$s into %4$s?',
    'merge_account_warning': '\u00a0Account %2$s will be closed and %1$s kept.', 'modify_phone_hint': 'Your phone number is %1$s.',
    'needconfirm_content_format': 'The phone %1$s is bound to %2$s (account %3$s). Log in as %4$s?',
    'passport_content_format': 'Account: %1$s (%2$s)', 'pending_exam': '%1$s exams to do', 'phone_login_send_sucess_message': 'A code was sent to %1$s.',
    'photo_preview_total_size': '%1$s/%2$s', 'play_count': '%1$s plays', 'question_count_text': '%1$s questions', 'rank_subtitle': '%1$s exercises',
    'recent_charge_time': 'Last added on %1$s', 'send_sms_success_and_time_limit': 'A code was sent to %1$s. It is valid for 10 minutes.',
    'share_gold_title': '%1$s is earning gold!', 'shared_badge_title': '%1$s earned a badge!', 'student_dubbing_days': 'Dubbed %1$s days',
    'student_name': '%1$s', 'student_name_with_slogan': '%1$s keeps going!', 'student_task_correct_rate': '%1$s%% right',
    'student_task_count_format': '%1$s/%2$s', 'study_duration_extend_placeholder': 'Studied %1$s days', 'studying_days_format': 'Studied %1$s days',
    'study_plan_task_rate': '%1$s%% right', 'system_detection_success_primary_text': 'Report %1$s',
    'pending_task_type_homework': 'Homework · %1$s', 'pending_task_type_kejian': 'Courseware · %1$s', 'pending_task_type_movie': 'Video · %1$s',
    'pending_task_type_video_lesson_homework': 'Lesson homework · %1$s', 'pending_task_type_video_lesson_preview': 'Lesson preview',
    'task_oral_unit': 'Speaking · %1$s', 'task_simulation_unit': 'Speaking test · %1$s', 'text_rank_fabulous': '%1$s likes', 'text_rank_title': '%1$s',
    'time_interval': '%1$s to %2$s', 'total_badge_hint': '%1$s badges', 'video_subtitle_number': '%1$s sentences',
    'visa_activate_name': 'For %1$s', 'visa_course_series_name': 'Course: %1$s', 'visa_description': '%1$s', 'visa_list_level': '%1$s',
    'visa_series_template': '%1$s', 'visa_should_old_activate_name': 'For %1$s (%2$s)', 'visa_start_time': 'Starts on %1$s',
    'x_month': 'Month %1$s', 'x_videos': '%1$s videos', 'x_works': '%1$s works', 'zm_alert_expel_user_confirm': 'Remove %1$s from the meeting?',
    'zm_file_size_bytes': '%1$s B', 'zm_file_size_kb': '%1$s KB', 'zm_file_size_mb': '%1$s MB', 'zm_ft_speed_bytes': '%1$s B/s',
    'zm_ft_speed_kb': '%1$s KB/s', 'zm_ft_speed_mb': '%1$s MB/s', 'zm_ft_transfered_size_bytes': '%1$s of %2$s B',
    'zm_ft_transfered_size_kb': '%1$s of %2$s KB', 'zm_ft_transfered_size_mb': '%1$s of %2$s MB', 'zm_mm_file_from_68764': 'From %1$s',
    'choose_add_class_result_hint': 'Class code %1$s · %2$s',
})
STRINGS.update({
    # messages: empty pages, hints, toasts, dialogs and errors
    'abc_lesson_empty_hint': 'This lesson has no content yet.', 'abc_lesson_no_knowledge': 'No key points yet',
    'acquire_student_num': 'Students with this badge: %s', 'congratulations2': 'Students with this badge: %s', 'allow_this_time': 'Allow this time', 'always_allow': 'Always allow',
    'aoc_confirm_exit_classroom': 'Leave the classroom?', 'aoc_emergency_help': 'Emergency help',
    'aoc_deep_archive_recover_content': 'This video is archived. Restoring it takes about 12 hours. Restore it now?',
    'aoc_glacier_assert_recover_content': 'This video is archived. Restoring it takes a few hours. Restore it now?',
    'aoc_headset_on': 'Please put on your headset for the lesson.', 'aoc_no_course_ware': 'No courseware yet',
    'aoc_teacher_leave': 'The teacher has left the classroom.', 'aoc_teacher_readying': 'The teacher is getting ready…',
    'aoc_teacher_replace_hint': '\u00a0is your new teacher.', 'teacher_replace_hint': '\u00a0is your new teacher.',
    'aoc_wrapper_readying': 'The courseware is loading…', 'attend_class_begin': 'Preview starts in',
    'attend_class_countdown': 'Class starts in', 'attend_fun_preview_countdown': 'Preview starts in', 'finish_class_countdown': 'Class ends in',
    'audio_h5_config_default_text': 'Learn more', 'audio_player_empty': 'No lyrics', 'audio_player_loading': 'Loading lyrics…',
    'lyrics_load_fail': 'The lyrics could not be loaded.', 'lyrics_load_success': 'Lyrics loaded',
    'binding_password_illegal': 'The password may use only letters, digits and symbols.',
    'bing_phone_prompt_message': 'Bind your phone number to keep your account safe.', 'cameraOpenError': 'The camera could not be opened.',
    'openCameraFailTip': 'The camera could not be opened. Please allow camera access.',
    'center_show_share_content': 'Come and watch my show!', 'center_show_share_img_extra_others': 'Scan to watch this show',
    'center_show_share_img_extra_own': 'Scan to watch my show', 'change_date': 'Change the start date',
    'change_password_hint_hint': 'Enter your old password and a new one.', 'check_in_activity_empty': 'No check-in activities yet.',
    'check_in_work_out_notice': 'This work has been removed.', 'dubbing_work_come_out': 'This work is being made. Please come back soon.',
    'work_out_notice': 'This work has been removed.', 'chenOS_Task104': 'No messages yet.', 'no_message': 'No messages yet.',
    'confirm_to_quite': 'Leave this class?', 'connection_timeout': 'The connection timed out. Please try again.',
    'dialog_photo_load_failed_title_my_assignment': 'The picture could not be loaded.', 'disney_app_certification_title': 'Learn more',
    'dubbing_error_system_error': 'System error. Please try again.', 'dubbing_plan_hint': 'No dubbing tasks yet.',
    'edit_chinese_name_hint': 'Chinese name', 'edit_english_name_hint': 'English name', 'input_chinese_name_hint': 'Chinese name',
    'input_english_name_hint': 'English name', 'name_not_empty': 'Please enter a name.', 'english_name_not_empty': 'Please enter an English name.',
    'empty_add_class': 'Join a class to study with your teacher.', 'no_clazz_notice': 'You have not joined a class yet.',
    'empty_assignment_finished_desc': 'No finished tasks yet.', 'empty_assignment_unfinished_desc': 'No tasks to do. Well done!',
    'empty_course_prompt': 'No lessons yet.', 'empty_dub_notice': 'No dubbing works yet.', 'empty_no_permission': 'You cannot open this yet.',
    'empty_visa_hint': 'You have no learning cards yet.', 'open_visa_notice': 'You have no learning cards yet.',
    'enableStoragePermission': 'Please allow storage access to pick a picture.',
    'enableStoragePermissionAndroid': 'Please allow storage access in Settings to pick a picture.',
    'event_desc_empty': 'No activities yet.', 'exchange_record_empty': 'No exchanges yet.', 'mall_exchange_history_is_empty': 'No exchanges yet.',
    'exchange_result_text': 'Exchanged', 'global_err_session_expired': 'Your session has expired. Please log in again.',
    'global_err_version_is_gone': 'This version is no longer supported. Please update the app.',
    'goods_existed': 'You already have this item.', 'lack_of_coin': 'Not enough gold', 'h5_load_failed': 'The page could not be loaded.',
    'h5_loading_text': 'Loading…', 'has_no_visa_error_message': 'You need a learning card to study this course.',
    'homework_finished_not_ranking_notice': 'Finished, not ranked', 'homework_not_finished_not_ranking_notice': 'Finish to be ranked',
    'http_503': 'The server is busy. Please try again later.', 'input_hint_code_title': 'Code',
    'input_hint_phone_or_passport_id': 'Phone number or account', 'invite_answer': 'The teacher asks you to answer.',
    'item_course_layout_extra_invalid': 'Lesson ended', 'join_clazz_hint': 'Class code', 'join_clazz_prompt_message': 'Enter the class code from your teacher.',
    'just_ae_first': 'You are the first to finish!', 'no_mate_finish': 'No classmate has finished yet.', 'live_error': 'The live lesson could not be opened.',
    'login_by_phone_number_with_verify_code': 'Log in with a code', 'login_password_placeholder': 'Password',
    'login_required': 'Please log in first.', 'look_my_dubbing_show_no_org': 'Watch my dubbing show',
    'market_not_installed': 'No app store is installed.', 'modify_fail_password': 'The password could not be changed.',
    'no_allowed_answering_hint': 'You cannot answer now.', 'no_allowed_mute_hint': 'You cannot turn the microphone off now.',
    'stu_answer_mute_hint': 'Your microphone is off.', 'no_badge_hint': 'No badge yet. Keep going!', 'no_custom_task': 'No teacher tasks yet.',
    'no_lessons': 'No lessons yet.', 'no_start_study': 'Not started', 'old_password_incorrect': 'The old password is wrong.',
    'open_asc_internet_speed_test': 'Test your network speed', 'operate_failed': 'That did not work. Please try again.',
    'p_check_br_report_success': 'Device check\u00a0', 'p_send_report_request_success': 'passed', 'p_send_report_request_fail': 'failed',
    'password_dont_match': 'The two passwords do not match.', 'permission_operate_failed': 'You have no permission for this.',
    'permission_request': 'Permission request', 'permission_settings_hint': 'Allow the permissions in Settings.',
    'picture_save_finish_message': 'The picture was saved.', 'saved_picture_success': 'The picture was saved.',
    'please_select_study_book': 'Choose a book', 'pls_input_correct_recharge_code': 'Enter the activation code on your card.',
    'private_clazz_full': 'This class is full.', 'register_and_enjoy_class': 'Sign up to join your class.',
    'report_empty_report': 'No reports yet.', 'reset_password_hint': 'Set a new password.', 'resource_not_exist': 'This content no longer exists.',
    'share_message_fail': 'Sharing failed.', 'system_detection_fail': 'The report could not be sent.',
    'system_detection_status_message': 'Retry', 'system_detection_success_secondary_text': 'Report sent. Thank you!',
    'task_exercises_hidden': 'Answers hidden', 'third_token_invalid': 'The sign-in expired. Please try again.',
    'timetable_no_lesson': 'No lessons on this day.', 'token_expire_hint': 'The lesson pass has expired.',
    'unbind_verify_code': 'Verification code', 'validate_kit_invalid_key_verify_code': 'Code', 'user_login_alo7': 'account',
    'unfinished_task_empty_text': 'No unfinished tasks. Well done!', 'user_binded_phone': 'This phone number is already bound.',
    'verifycode_ticket_invalid': 'The code has expired. Please get a new one.', 'video_baned': 'Hidden',
    'wait_hint': 'Please wait…', 'work_describe': 'Record your own show!', 'look_my_dubbing_show': 'Watch the dubbing show of %1$s',
})
# the device check's probes (SystemDetectionActivity: @Url, index = ApiToDetect's service): the app's own hosts as
# its base URLs name them (account, student API and its uploads, speech, AOT, log collector, fps, trace, AOC API, tamic)
ARRAYS['system_detect_item'] = ['https://account-service.example/', 'https://student-api.example/', 'https://student-api.example/',
                                'https://speech-auth.example/', 'https://www.tutor.example/', 'https://aoc-log.example/',
                                'https://fps.beta.example/', 'https://trace.classroom.example/', 'https://api.classroom.example/',
                                'https://tamic.example/']
# labels seen on the screens (settings, feedback, ability test, home sections, lists): views the built code never
# fills keep a word for what they do; slots from older copies' bindings that the built code leaves alone start empty
VIEW_TEXTS.update({'link_beian': 'Filing information', 'logout': 'Log out', 'second_button': 'View report', 'right_button': 'See all',
                   'dasf_load_button': 'Load more', 'empty_btn': 'Add', 'max_text_size_display': '', 'text_size_display': '',
                   'text_box': '', 'submit_button_08b1': 'Submit', 'information_complete': 'Done', 'informationComplete': 'Done',
                   'emergencyBut': 'Emergency help', 'emergency_text': 'Emergency help', 'tooltips_button': 'Got it'})
VIEW_TEXTS.update(dict.fromkeys([
    'text_one', 'text_two', 'text_three', 'text_four', 'text_five', 'text_six', 'text_one_0872', 'text_two_0873', 'text_three_0874',
    'text_four_0875', 'text_one_08bc', 'text_two_08bd', 'text_three_08bf', 'text_four_08c1', 'text_five_08c2', 'text_six_08c4',
    'count_down', 'countDown', 'tooltips_text', 'tv_answer_translate', 'tv_knowledge_answer', 'action_button_0235',
    'action_button_086e', 'task_detail_folder', 'config_text'], ''))

# issue 18b
# A27 (feedback/activity/FAQActivity): the code gives the question list no layout manager, so the
# layout names one (without it the list lays out no rows)
LAYOUTS['feedback_list'] = LAYOUTS['feedback_list'].replace(
    'android:id="@+id/recycler_view"',
    'xmlns:app="http://schemas.android.com/apk/res-auto" app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager" android:id="@+id/recycler_view"')
# A27 (feedback/activity/FAQActivity): the list's footer (2131493417, the "more questions" line) has
# a layout of its own; under the screen's class name it was the older FAQ screen's activity_faq,
# whose bottom bar, buttons and list it put in the list (those two views only the left-out
# FAQActivity_ViewBinding looks up)
FIXED_NAMES[('layout', 2131493417)] = 'item_faq_footer'
DROP_VIEWS |= {('item_faq_footer', 'help_feedbackbottomview'), ('item_faq_footer', 'help_recyclerview')}
# A27 (feedback/view/FeedbackBottomView): the view is the vertical footer itself (it sets its own
# orientation, background and padding), so its layout merges into it: inflateStub finds the content
# stub among its own children (FAQDetailActivity's like and dislike buttons), above the two actions
LAYOUTS['view_feedback_bottom'] = '''<?xml version="1.0" encoding="utf-8"?>
<merge xmlns:android="http://schemas.android.com/apk/res/android">
    <ViewStub android:id="@+id/stub_content" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout="@layout/view_stub_placeholder"/>
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal">
        <Button android:id="@+id/feedback_start_over_btn" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:textColor="#333333" android:text="@string/system_detection_title_text"/>
        <View android:id="@+id/bottom_divider" android:layout_width="1dp" android:layout_height="match_parent" android:background="#E0E0E0"/>
        <Button android:id="@+id/feedback_success_btn" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:textColor="#333333" android:text="@string/problem_feedback_title"/>
    </LinearLayout>
</merge>
'''

# ---------------------------------------------------------------------------------------------------------
# issue 22c
# A26 OperationCenterActivity (RecyclerPageBinding: page) and B20 CustomTaskListActivity (RecyclerPageBinding2:
# defaultPage) share recycler_page; each shows only its own empty page when its list is empty, so both start gone
LAYOUTS['recycler_page'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
        <com.alvivel.android.library.view.DefaultPage android:id="@+id/defaultPage" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
        <com.alvivel.android.library.view.DefaultPage android:id="@+id/page" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
        <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/pageRecyclerView" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/recycler_view" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/refreshLayout" android:layout_width="match_parent" android:layout_height="200dp"/>
        <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/refresh_layout" android:layout_width="match_parent" android:layout_height="200dp"/>
    </LinearLayout>
</FrameLayout>
'''
# counts that read right for any number, with the one placeholder their callers pass ("1 tasks", "1 badges" were seen)
STRINGS.update({'task_count': 'Tasks: %1$s', 'pending_task_list_title': 'Tasks to do: %1$s',
                'unclosed_homework_count': 'Homework to finish: %1$s', 'badge_number_placeholder': 'Badges: %1$s',
                'get_badge_format2': 'Badges: %1$s', 'total_badge_hint': 'Badges: %1$s',
                'student_already_get_badge_count': 'Badges earned: %1$s', 'claimFormat': 'Claim badges (%1$s)',
                'claim_badge': 'Claim badges (%1$s)'})

# ---------------------------------------------------------------------------------------------------------
# issue 22d
# counts that read right for any number (one is seen: "1 mistakes", "1 likes"), with the placeholders their
# callers pass ("%s" where the code colours the number in place); counts that are only ever 2 or more stay
STRINGS.update({
    'ability_test_days_left': 'Days to the next test: %1$s', 'activity_category_count': 'Courses: %1$s',
    'aoc_view_resource_theatre_introduce_count': 'Views: %1$s', 'aoc_view_album_theatre_introduce_count': '%1$s · Views: %2$s',
    'alo7_audio_info_phonics': '%1$s · Plays: %2$s · Read by %3$s',
    'alo7_audio_info_story_new': '%1$s · Level %2$s · Plays: %3$s · By %4$s · Read by %5$s · Lexile %6$s · %7$s',
    'badge_count': 'Badges: %1$s', 'checked_in_days': 'Days checked in: %1$s', 'course_errorbank_task_amount': 'Mistakes: %1$s',
    'error_bank_amount': 'Mistakes: %1$s', 'x_error_exercise': 'Mistakes: %1$s', 'dubbing_number_placeholder': 'Works: %1$s',
    'join_dubbing_format': 'Works: %1$s', 'x_works': 'Works: %1$s', 'x_videos': 'Videos: %1$s',
    'dubbing_sign_like_count': 'Likes: %1$s', 'praise_count': 'Likes: %1$s', 'text_rank_fabulous': 'Likes: %1$s',
    'live_attend_minutes': 'The live lesson starts in %1$s min.', 'pending_exam': 'Exams to do: %1$s', 'play_count': 'Plays: %1$s',
    'question_count_text': 'Questions: %1$s', 'rank_subtitle': 'Exercises: %1$s', 'student_dubbing_days': 'Days dubbed: %1$s',
    'study_duration_extend_placeholder': 'Days studied: %1$s', 'studying_days_format': 'Days studied: %1$s',
    'video_subtitle_number': 'Sentences: %1$s', 'visa_day_period_type_string': 'Days: %1$s',
    'visa_month_period_type_string': 'Months: %1$s', 'visa_year_period_type_string': 'Years: %1$s', 'visas_time': 'Months: %1$s',
    'freetrial_times': 'Free tries: %s', 'visa_tips_trial_times_left': 'Free tries left: %s',
    'hmw_detail_redo_without_visa_popup_remaing_msg': 'Without a learning card, redos left for this homework: %s',
})
# A26 OperationCenterActivity (RecyclerPageBinding: refresh_layout, recycler_view) and B20 CustomTaskListActivity
# (RecyclerPageBinding2: refreshLayout, pageRecyclerView): each list is the content of its own pull-to-refresh layout,
# so a pull refreshes it; the other screen's layout, with no handler and an empty list, takes no room and no touch
LAYOUTS['recycler_page'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <com.alvivel.android.library.view.DefaultPage android:id="@+id/defaultPage" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
        <com.alvivel.android.library.view.DefaultPage android:id="@+id/page" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
        <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/refreshLayout" android:layout_width="match_parent" android:layout_height="wrap_content">
            <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/pageRecyclerView" android:layout_width="match_parent" android:layout_height="match_parent"/>
        </com.alvivel.android.library.view.PtrClassicLayout>
        <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/refresh_layout" android:layout_width="match_parent" android:layout_height="wrap_content">
            <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/recycler_view" android:layout_width="match_parent" android:layout_height="match_parent"/>
        </com.alvivel.android.library.view.PtrClassicLayout>
    </LinearLayout>
</FrameLayout>
'''
# the lesson card (LessonEntranceView, layout 2131493424): its enter button shows only when the lesson can be entered
# and the code never words it; lessonBtnEnterClassroom is a slot of ViewLessonEntranceBinding, which nothing uses
VIEW_TEXTS.update({'enter_class_btn': 'Enter', 'lessonBtnEnterClassroom': ''})
# the exam list's row (ExamItemView): its countdown writes its own text and shows only while an exam is open
VIEW_TEXTS['countdown_view'] = ''
# the lesson detail's countdown (CourseCountDownView, enter button R.id.enter): its second enter button only the
# left-out CourseCountDownView_ViewBinding looks up, and it does nothing
DROP_VIEWS.add(('view_count_down', 'btn_enter_classroom'))

# ---------------------------------------------------------------------------------------------------------
# issue 29
# D2-D5 the room (RoomActivity, AocActivityRoomBinding): the tiles are the room's content. Under a top bar (leave,
# class clock, the room's logo once loaded, help) the screen tile (courseware, MVs, the teacher's shared screen) takes
# the width at 16:9, with the wall of students put on it (screenSecondFrame, positions in percent of the screen) and a
# place for a video moved onto it (userContainerViewOnMv, hidden; the code pins it to screenContainerView); below, the
# teacher's tile over the student's own one on the left of the guideline, the classmates' wall on its right. The
# room's other views only the binding needs; the send buttons lie in their bar and the bell in its banner.
_Z = 'android:layout_width="0dp" android:layout_height="0dp"'
_FILL = _Z + ' app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"'
_CARD = 'app:cardBackgroundColor="#00000000" app:cardElevation="0dp"'
_NAME = 'android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="4dp" android:paddingEnd="4dp" android:textSize="12sp" android:textColor="#FFFFFF" android:background="#99000000"'


def _aoc_button(idn, w, h, word, src='placeholder_image', pos=''):
    """An image button of the room and a word over it (the word takes no touch: the image below gets it)."""
    return ('    <ImageView android:id="@+id/%s" android:layout_width="%s" android:layout_height="%s" android:scaleType="fitXY" android:src="@drawable/%s" android:contentDescription="%s" %s/>\n'
            '    <TextView android:layout_width="0dp" android:layout_height="0dp" android:gravity="center" android:textSize="11sp" android:textColor="#212121" android:text="%s" app:layout_constraintTop_toTopOf="@id/%s" app:layout_constraintBottom_toBottomOf="@id/%s" app:layout_constraintStart_toStartOf="@id/%s" app:layout_constraintEnd_toEndOf="@id/%s"/>\n'
            % (idn, w, h, src, word, pos, word, idn, idn, idn, idn))


def _aoc_layout(body, height='match_parent', bg=''):
    return ('<?xml version="1.0" encoding="utf-8"?>\n<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="%s"%s>\n%s</androidx.constraintlayout.widget.ConstraintLayout>\n'
            % (height, bg and ' android:background="%s"' % bg, body))


_BELOW_SCREEN = 'app:layout_constraintTop_toBottomOf="@id/screenContainerView"'
LAYOUTS['aoc_activity_room'] = _aoc_layout(
    _aoc_button('homeView', '40dp', '40dp', 'Leave', pos='app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toStartOf="parent"')
    + '    <com.alvivel.android.aoc.view.ClassTimerView android:id="@+id/classTimeView" android:layout_width="0dp" android:layout_height="wrap_content" android:gravity="center" app:layout_constraintTop_toTopOf="@id/homeView" app:layout_constraintBottom_toBottomOf="@id/homeView" app:layout_constraintStart_toEndOf="@id/homeView" app:layout_constraintEnd_toStartOf="@id/logoView"/>\n'
    '    <ImageView android:id="@+id/logoView" android:layout_width="wrap_content" android:layout_height="24dp" android:adjustViewBounds="true" android:contentDescription="Logo" app:layout_constraintTop_toTopOf="@id/homeView" app:layout_constraintBottom_toBottomOf="@id/homeView" app:layout_constraintEnd_toStartOf="@id/customerServiceButton"/>\n'
    + _aoc_button('customerServiceButton', '40dp', '40dp', 'Help', pos='app:layout_constraintTop_toTopOf="parent" app:layout_constraintEnd_toEndOf="parent"')
    + '    <androidx.cardview.widget.CardView android:id="@+id/screenContainerView" %s app:cardBackgroundColor="#CFD8DC" app:cardElevation="0dp" app:layout_constraintDimensionRatio="16:9" app:layout_constraintTop_toBottomOf="@id/homeView" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>\n' % _Z
    + ''.join('    <%s android:id="@+id/%s" %s%s app:layout_constraintTop_toTopOf="@id/screenContainerView" app:layout_constraintBottom_toBottomOf="@id/screenContainerView" app:layout_constraintStart_toStartOf="@id/screenContainerView" app:layout_constraintEnd_toEndOf="@id/screenContainerView"/>\n'
              % (tag, idn, _Z, extra) for tag, idn, extra in (('com.alvivel.android.aoc.view.AocWallLayout', 'screenSecondFrame', ''),
                                                              ('FrameLayout', 'userContainerViewOnMv', ' android:visibility="gone"')))
    + '    <androidx.constraintlayout.widget.Guideline android:id="@+id/guideline" android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="vertical" app:layout_constraintGuide_percent="0.5"/>\n'
    '    <androidx.constraintlayout.widget.Guideline android:id="@+id/horizontal_guideline" android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="horizontal" app:layout_constraintGuide_end="125dp"/>\n'
    '    <androidx.cardview.widget.CardView android:id="@+id/teacherContainerView" %s %s android:layout_margin="2dp" %s app:layout_constraintBottom_toTopOf="@id/horizontal_guideline" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toStartOf="@id/guideline"/>\n' % (_Z, _CARD, _BELOW_SCREEN)
    + '    <androidx.cardview.widget.CardView android:id="@+id/userContainerView" %s %s android:layout_margin="2dp" app:layout_constraintTop_toBottomOf="@id/horizontal_guideline" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toStartOf="@id/guideline"/>\n' % (_Z, _CARD)
    + '    <FrameLayout android:id="@+id/studentContainer" %s android:layout_margin="2dp" %s app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toEndOf="@id/guideline" app:layout_constraintEnd_toEndOf="parent"/>\n' % (_Z, _BELOW_SCREEN)
    + '''    <ImageView android:id="@+id/aboutView" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>
    <TextView android:id="@+id/aiRecordTipView" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>
    <androidx.constraintlayout.widget.ConstraintLayout android:id="@+id/board_view" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>
    <LinearLayout android:id="@+id/ll_send_trim_kill" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone">
        <Button android:id="@+id/btn_send_kill" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        <Button android:id="@+id/btn_send_trim" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
    </LinearLayout>
    <LinearLayout android:id="@+id/classEndTipsView" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone">
        <ImageView android:id="@+id/iconBell" android:layout_width="24dp" android:layout_height="24dp" android:src="@drawable/aoc_icon_bell" android:contentDescription="Bell"/>
    </LinearLayout>
    <TextView android:id="@+id/phoneTips" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>
    <ImageView android:id="@+id/reminderLabel" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>
    <androidx.constraintlayout.widget.ConstraintLayout android:id="@+id/rightBoard" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>
    <androidx.constraintlayout.widget.ConstraintLayout android:id="@+id/rightContainer" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>
    <Space android:id="@+id/space" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>
    <FrameLayout android:id="@+id/tipViewContainer" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>
''', bg='#ECEFF1')
# the class clock in the top bar: what the time counts to, then the time
LAYOUTS['aoc_layout_class_timer_view'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="horizontal" android:gravity="center_vertical">
    <TextView android:id="@+id/tv_class_status" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingEnd="4dp" android:textSize="12sp" android:textColor="#546E7A"/>
    <TextView android:id="@+id/time_elapsed_view" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="14sp" android:textStyle="bold" android:textColor="#212121"/>
</LinearLayout>
'''
# ScreenSessionView: its background text under the stream's place; the MV player that it adds to its root fills it; the
# in-class reminder and the class-over countdown show when the code shows them
LAYOUTS['aoc_item_screen_session'] = _aoc_layout(
    '    <com.alvivel.android.aoc.view.BaseBackgroundImg android:id="@+id/backView" %s/>\n' % _FILL
    + '    <androidx.cardview.widget.CardView android:id="@+id/videoViewRenderContainer" %s %s/>\n' % (_FILL, _CARD)
    + '    <ImageView android:id="@+id/reminderLabel" android:layout_width="24dp" android:layout_height="24dp" android:layout_margin="4dp" android:src="@drawable/placeholder_image" android:contentDescription="In class" android:visibility="invisible" app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toStartOf="parent"/>\n'
    '    <TextView android:id="@+id/classOverCountView" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="32sp" android:textColor="#212121" android:visibility="gone" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>\n')
# AocMediaPlayerView (the MVs): the player's picture under the sound button
LAYOUTS['aoc_layout_media_player'] = _aoc_layout(_aoc_button(
    'muteMVButton', '40dp', '28dp', 'Sound', pos='android:layout_margin="4dp" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintEnd_toEndOf="parent"'))
# TeacherSessionView: background, the teacher's video over it, the camera-off picture when the code shows it, the name
LAYOUTS['aoc_layout_teacher_session'] = _aoc_layout(
    '    <ImageView android:id="@+id/backView" %s android:scaleType="fitXY" android:src="@drawable/aoc_bg_man_normal" android:contentDescription="Teacher"/>\n' % _FILL
    + '    <androidx.cardview.widget.CardView android:id="@+id/videoViewRenderContainer" %s %s/>\n' % (_FILL, _CARD)
    + '    <ImageView android:id="@+id/cameraOffHolder" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Camera off" android:visibility="gone" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>\n'
    '    <FrameLayout android:id="@+id/selfLabel" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>\n'
    '    <TextView android:id="@+id/titleLabel" %s app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent"/>\n' % _NAME)


def _aoc_self_tile(ids):
    """The student's own tile (PadSelfView, PadSelfView2, StudentSessionView): background, own video and the star
    animation's place fill it; name, group icon and network badge top left, stars top right, the tips in the middle,
    the hand and the microphone at the bottom; what the code shows in a state starts hidden."""
    rows = ['    <com.alvivel.android.aoc.view.NiceImageView android:id="@+id/backView" %s android:scaleType="fitXY" android:src="@drawable/aoc_bg_boy_normal" android:contentDescription="Me"/>\n' % _FILL,
            '    <androidx.cardview.widget.CardView android:id="@+id/videoViewRenderContainer" %s %s/>\n' % (_FILL, _CARD),
            '    <FrameLayout android:id="@+id/animationTarget" %s/>\n' % _FILL,
            '    <TextView android:id="@+id/titleLabel" %s app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toStartOf="parent"/>\n' % _NAME,
            '    <com.alvivel.android.aoc.view.NetworkStatusView android:id="@+id/networkStatusView" android:layout_width="wrap_content" android:layout_height="wrap_content" app:layout_constraintTop_toBottomOf="@id/titleLabel" app:layout_constraintStart_toStartOf="parent"/>\n',
            '    <TextView android:id="@+id/starLabel" %s app:layout_constraintTop_toTopOf="parent" app:layout_constraintEnd_toEndOf="parent"/>\n' % _NAME,
            '    <ImageView android:id="@+id/starImageView" android:layout_width="16dp" android:layout_height="16dp" android:src="@drawable/aoc_img_phone_small_star" android:contentDescription="Stars" app:layout_constraintTop_toTopOf="@id/starLabel" app:layout_constraintBottom_toBottomOf="@id/starLabel" app:layout_constraintEnd_toStartOf="@id/starLabel"/>\n',
            '    <TextView android:id="@+id/startIncreaseCount" %s android:visibility="gone" app:layout_constraintTop_toBottomOf="@id/starLabel" app:layout_constraintEnd_toEndOf="parent"/>\n' % _NAME,
            '    <TextView android:id="@+id/tipsView" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_margin="4dp" android:padding="4dp" android:gravity="center" android:textSize="12sp" android:visibility="gone" app:layout_constrainedWidth="true" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>\n',
            _aoc_button('voiceButton', '40dp', '40dp', 'Mic', 'aoc_voice_ai_on', 'android:layout_margin="4dp" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintEnd_toEndOf="parent"'),
            '    <com.airbnb.lottie.LottieAnimationView android:id="@+id/aigeMask" android:layout_width="0dp" android:layout_height="0dp" android:visibility="gone" app:layout_constraintTop_toTopOf="@id/voiceButton" app:layout_constraintBottom_toBottomOf="@id/voiceButton" app:layout_constraintStart_toStartOf="@id/voiceButton" app:layout_constraintEnd_toEndOf="@id/voiceButton"/>\n',
            '    <com.airbnb.lottie.LottieAnimationView android:id="@+id/speakingView" android:layout_width="32dp" android:layout_height="32dp" android:layout_margin="4dp" android:visibility="gone" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintEnd_toStartOf="@id/voiceButton"/>\n',
            '    <com.airbnb.lottie.LottieAnimationView android:id="@+id/answerImg" android:layout_width="32dp" android:layout_height="32dp" android:layout_margin="4dp" android:visibility="gone" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>\n']
    if 'handButton' in ids:
        rows.append(_aoc_button('handButton', '40dp', '40dp', 'Hand', 'aoc_hand_down', 'android:layout_margin="4dp" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent"'))
    if 'groupIcon' in ids:
        rows.append('    <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/groupIcon" android:layout_width="20dp" android:layout_height="20dp" android:layout_marginStart="4dp" android:contentDescription="Group" app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toEndOf="@id/titleLabel"/>\n')
    if 'v_guideline' in ids:
        rows.append('    <androidx.constraintlayout.widget.Guideline android:id="@+id/v_guideline" android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="vertical" app:layout_constraintGuide_percent="0.5"/>\n')
    gone = {'place': 'com.alvivel.android.aoc.view.NiceImageView', 'parentPanel': 'FrameLayout', 'handHolder': 'ImageView',
            'selfLabel': 'androidx.constraintlayout.widget.ConstraintLayout'}
    rows += ['    <%s android:id="@+id/%s" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>\n' % (gone[i], i) for i in ids if i in gone]
    return _aoc_layout(''.join(rows))


LAYOUTS['aoc_layout_pad_self_view'] = _aoc_self_tile(['handButton', 'groupIcon', 'v_guideline', 'place', 'parentPanel', 'selfLabel'])
LAYOUTS['aoc_layout_small_class_pad_self_view'] = _aoc_self_tile(['v_guideline', 'place', 'parentPanel', 'handHolder', 'selfLabel'])
LAYOUTS['aoc_layout_one_class_pad_self_view'] = _aoc_self_tile(['place', 'selfLabel'])


def _aoc_classmate(activated):
    """A classmate's tile on the wall (StudentVideoItem, PadStudentVideoView): a fixed-height picture, their video over
    it, the name, the stars; the 'speaking' label and the voice icon when the code shows them."""
    return _aoc_layout(
        '    <com.alvivel.android.aoc.view.NiceImageView android:id="@+id/backView" android:layout_width="0dp" android:layout_height="96dp" android:scaleType="fitXY" android:src="@drawable/aoc_bg_boy_normal" android:contentDescription="Classmate" app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>\n'
        '    <androidx.cardview.widget.CardView android:id="@+id/videoViewRenderContainer" %s %s app:layout_constraintTop_toTopOf="@id/backView" app:layout_constraintBottom_toBottomOf="@id/backView" app:layout_constraintStart_toStartOf="@id/backView" app:layout_constraintEnd_toEndOf="@id/backView"/>\n' % (_Z, _CARD)
        + '    <TextView android:id="@+id/titleLabel" %s app:layout_constraintBottom_toBottomOf="@id/backView" app:layout_constraintStart_toStartOf="parent"/>\n' % _NAME
        + '    <TextView android:id="@+id/starLabel" %s app:layout_constraintTop_toTopOf="parent" app:layout_constraintEnd_toEndOf="parent"/>\n' % _NAME
        + '    <ImageView android:id="@+id/starImageView" android:layout_width="14dp" android:layout_height="14dp" android:src="@drawable/aoc_img_phone_small_star" android:contentDescription="Stars" app:layout_constraintTop_toTopOf="@id/starLabel" app:layout_constraintBottom_toBottomOf="@id/starLabel" app:layout_constraintEnd_toStartOf="@id/starLabel"/>\n'
        '    <TextView android:id="@+id/startIncreaseCount" %s android:visibility="gone" app:layout_constraintTop_toBottomOf="@id/starLabel" app:layout_constraintEnd_toEndOf="parent"/>\n' % _NAME
        + ('    <TextView android:id="@+id/activatedLabel" %s android:text="Speaking" android:visibility="gone" app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toStartOf="parent"/>\n' % _NAME if activated else '')
        + '    <com.airbnb.lottie.LottieAnimationView android:id="@+id/voiceImage" android:layout_width="20dp" android:layout_height="20dp" android:visibility="gone" app:layout_constraintBottom_toBottomOf="@id/backView" app:layout_constraintEnd_toEndOf="parent"/>\n'
        '    <RelativeLayout android:id="@+id/selfLabel" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>\n',
        height='wrap_content')


LAYOUTS['aoc_layout_pad_student_video_view'] = _aoc_classmate(True)
LAYOUTS['aoc_layout_small_class_pad_student_video_view'] = _aoc_classmate(False)
# the classmates' wall (StudentListView, StudentWallView): their tiles one under the other in the scrolling column that
# the code scrolls and reads the visible tiles of; StudentListView's two buttons switch it with the list of names
_WALL = ('    <com.alvivel.android.aoc.view.NestedScrollingView android:id="@+id/activatedViewContainer" %s app:layout_constraintTop_toBottomOf="%s" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent">\n'
         '        <com.alvivel.android.aoc.view.ActivatedViewContainer android:id="@+id/activeFrameLayout" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical"/>\n'
         '    </com.alvivel.android.aoc.view.NestedScrollingView>\n')
LAYOUTS['aoc_layout_student_list'] = _aoc_layout(
    _aoc_button('activatedButton', '64dp', '28dp', 'Videos', pos='app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toStartOf="parent"')
    + _aoc_button('groupViewButton', '64dp', '28dp', 'Names', pos='android:layout_marginStart="4dp" app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toEndOf="@id/activatedButton"')
    + _WALL % (_Z, '@id/activatedButton')
    + '    <androidx.recyclerview.widget.RecyclerView android:id="@+id/studentRecycleView" %s android:visibility="gone" app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager" app:layout_constraintTop_toBottomOf="@id/activatedButton" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>\n' % _Z
    + '    <androidx.constraintlayout.widget.Guideline android:id="@+id/v_guideline" android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="vertical" app:layout_constraintGuide_percent="0.5"/>\n')
LAYOUTS['aoc_layout_student_list_small'] = _aoc_layout(
    (_WALL % (_Z, 'parent')).replace('app:layout_constraintTop_toBottomOf="parent"', 'app:layout_constraintTop_toTopOf="parent"')
    + '    <androidx.constraintlayout.widget.Guideline android:id="@+id/guideline" android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="vertical" app:layout_constraintGuide_percent="0.5"/>\n')
# D4 PadSelfView shows this for 3 s when the hand is down (on entering the room, and on lowering it): a prompt to raise it
STRINGS['aoc_hand_up_prompt'] = 'Tap the hand to raise it.'
# D11 DeviceTestingActivity: the camera check (preview, or the camera-off picture when there is no permission; its state
# and the preview switch), the microphone check of the orientation shown (its state, level meter and volume), then the
# button that enters the class, all within the screen; the landscape meters lie in their panel, which portrait hides
_TK_MIC = '''            <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:gravity="center_vertical">
                <ImageView android:id="@+id/iv_microphone_state%(s)s" android:layout_width="24dp" android:layout_height="24dp" android:src="@drawable/placeholder_image" android:contentDescription="Microphone off"/>
                <TextView android:id="@+id/tv_microphone_state%(s)s" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#333333"/>
            </LinearLayout>
            <com.zalnotra.ui.view.DeviceTestingVolumeView android:id="@+id/volume%(s)s" android:layout_width="match_parent" android:layout_height="16dp"/>
            <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:gravity="center_vertical">
                <ImageView android:id="@+id/img_testing_voice%(s)s" android:layout_width="24dp" android:layout_height="24dp" android:src="@drawable/tk_device_testing_icon_yinliang" android:contentDescription="Volume"/>
                <SeekBar android:id="@+id/seek_testing_voice%(s)s" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1"/>
                <TextView android:id="@+id/tv_seek_testing_voice%(s)s" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#333333"/>
            </LinearLayout>
'''
LAYOUTS['tk_activity_device_testing'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <LinearLayout android:id="@+id/ll_layout_top" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
        <FrameLayout android:layout_width="match_parent" android:layout_height="200dp" android:background="#263238">
            <org.tkwebrtc.SurfaceViewRenderer android:id="@+id/surfaceViewRenderer" android:layout_width="match_parent" android:layout_height="match_parent"/>
            <ImageView android:id="@+id/img_video_back" android:layout_width="64dp" android:layout_height="64dp" android:layout_gravity="center" android:src="@drawable/placeholder_image" android:contentDescription="Camera off" android:visibility="gone"/>
        </FrameLayout>
        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:gravity="center_vertical" android:paddingStart="8dp" android:paddingEnd="8dp">
            <ImageView android:id="@+id/iv_camera_state" android:layout_width="24dp" android:layout_height="24dp" android:src="@drawable/tk_device_camera_enable" android:contentDescription="Camera"/>
            <TextView android:id="@+id/tv_camera_state" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:padding="6dp" android:textColor="#333333"/>
            <FrameLayout android:layout_width="wrap_content" android:layout_height="wrap_content">
                <ImageView android:id="@+id/iv_judge_preview" android:layout_width="64dp" android:layout_height="32dp" android:scaleType="fitXY" android:src="@drawable/tk_video_preview_enable" android:contentDescription="Preview"/>
                <TextView android:layout_width="64dp" android:layout_height="32dp" android:gravity="center" android:textSize="11sp" android:textColor="#212121" android:text="Preview"/>
            </FrameLayout>
        </LinearLayout>
    </LinearLayout>
    <View android:id="@+id/divider_view" android:layout_width="match_parent" android:layout_height="1dp" android:background="#E0E0E0" android:visibility="gone"/>
    <LinearLayout android:id="@+id/ll_microphone_speaker" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:paddingStart="8dp" android:paddingEnd="8dp">
''' + _TK_MIC % {'s': ''} + '''    </LinearLayout>
    <RelativeLayout android:id="@+id/ll_microphone_speaker_land" android:layout_width="match_parent" android:layout_height="wrap_content" android:paddingStart="8dp" android:paddingEnd="8dp" android:visibility="gone">
        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
''' + _TK_MIC % {'s': '_land'} + '''        </LinearLayout>
    </RelativeLayout>
    <Button android:id="@+id/txt_testing_ok" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center_horizontal" android:layout_marginTop="8dp" android:text="Enter the class"/>
</LinearLayout>
'''
# the own tile's tips (green: a prompt or state, red: a refusal): light backgrounds under the tips' green and red text
DRAWABLES['aoc_bg_tips_green'] = '<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="rectangle"><solid android:color="#E8F5E9"/><corners android:radius="4dp"/></shape>\n'
DRAWABLES['aoc_bg_tips_red'] = '<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="rectangle"><solid android:color="#FFEBEE"/><corners android:radius="4dp"/></shape>\n'
# D6/D7 the room's help dialog (CustomerServiceDialog, sized by these dimens): the online service and the emergency
# help, each a button with its label under it, and the close button
DIMENS.update({'aoc_customer_service_dialog_width': '280dp', 'aoc_customer_service_dialog_height': '180dp'})
LAYOUTS['aoc_layout_custom_service_dialog'] = _aoc_layout(
    _aoc_button('closeBut', '48dp', '28dp', 'Close', pos='app:layout_constraintTop_toTopOf="parent" app:layout_constraintEnd_toEndOf="parent"')
    + ''.join('    <ImageButton android:id="@+id/%s" android:layout_width="64dp" android:layout_height="64dp" android:layout_marginTop="12dp" android:src="@drawable/placeholder_image" android:contentDescription="%s" app:layout_constraintTop_toBottomOf="@id/closeBut" %s/>\n'
              '    <TextView android:id="@+id/%s" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:gravity="center" android:textSize="12sp" android:textColor="#333333" android:text="%s" app:layout_constraintWidth_max="120dp" app:layout_constraintTop_toBottomOf="@id/%s" app:layout_constraintStart_toStartOf="@id/%s" app:layout_constraintEnd_toEndOf="@id/%s"/>\n'
              % (img, word, chain, text, word, img, img, img)
              for img, text, word, chain in (
                  ('customerServiceImage', 'customerServiceText', 'Customer service', 'app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toStartOf="@id/emergencyImage"'),
                  ('emergencyImage', 'emergencyBut', 'Emergency help', 'app:layout_constraintStart_toEndOf="@id/customerServiceImage" app:layout_constraintEnd_toEndOf="parent"'))),
    bg='#FFFFFF')
# D6 the lesson page's help link (CourseCountDownView: its tap asks for emergency help; the code only shows it)
VIEW_TEXTS['emergency_help_text'] = 'Emergency help'
# the wall's list of names (StudentGroupAdapter): a row per classmate (picture, name, stars) on the group's colour that
# GroupBgDecoration draws, and a row per group (icon, name, trophy when the code shows one, stars)
LAYOUTS['aoc_layout_group_user'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="4dp">
    <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/userThump" android:layout_width="28dp" android:layout_height="28dp" android:src="@drawable/aoc_avatar_none_ipad" android:contentDescription="Picture" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent"/>
    <TextView android:id="@+id/userName" android:layout_width="0dp" android:layout_height="wrap_content" android:paddingStart="6dp" android:singleLine="true" android:textColor="#FFFFFF" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toEndOf="@id/userThump" app:layout_constraintEnd_toStartOf="@id/iconStar"/>
    <ImageView android:id="@+id/iconStar" android:layout_width="14dp" android:layout_height="14dp" android:src="@drawable/aoc_img_phone_small_star" android:contentDescription="Stars" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintEnd_toStartOf="@id/userStarCount"/>
    <TextView android:id="@+id/userStarCount" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="4dp" android:textColor="#FFFFFF" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintEnd_toEndOf="parent"/>
</androidx.constraintlayout.widget.ConstraintLayout>
'''
LAYOUTS['aoc_layout_group_head'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content">
    <RelativeLayout android:id="@+id/content" android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="4dp">
        <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/groupIcon" android:layout_width="24dp" android:layout_height="24dp" android:layout_centerVertical="true" android:contentDescription="Group"/>
        <TextView android:id="@+id/groupName" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_toEndOf="@id/groupIcon" android:layout_centerVertical="true" android:paddingStart="6dp" android:textStyle="bold" android:textColor="#FFFFFF"/>
        <ImageView android:id="@+id/iconTrophy" android:layout_width="20dp" android:layout_height="20dp" android:layout_toEndOf="@id/groupName" android:layout_centerVertical="true" android:contentDescription="Trophy" android:visibility="gone"/>
        <TextView android:id="@+id/starCountView" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_alignParentEnd="true" android:layout_centerVertical="true" android:textColor="#FFFFFF"/>
    </RelativeLayout>
</FrameLayout>
'''
# D7 CustomerServiceActivity: the close link over the chat page, which takes the rest of the screen
LAYOUTS['aoc_activity_customer_service'] = _aoc_layout(
    '    <TextView android:id="@+id/closeText" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:textColor="#1E88E5" android:text="Close" app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toStartOf="parent"/>\n'
    '    <androidx.constraintlayout.widget.Barrier android:id="@+id/titleBarrier" android:layout_width="wrap_content" android:layout_height="wrap_content" app:barrierDirection="bottom" app:constraint_referenced_ids="closeText"/>\n'
    '    <WebView android:id="@+id/webView" %s app:layout_constraintTop_toBottomOf="@id/titleBarrier" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"/>\n' % _Z,
    bg='#FFFFFF')

# issue 27
# B13 AudioSpeedPickerFragment casts the inflated root to the recycler it fills with the speeds; the extra view it adds
# above the speeds only closes the sheet
LAYOUTS['fragment_audio_speed_picker'] = '''<?xml version="1.0" encoding="utf-8"?>
<com.alvivel.android.library.view.recyclerview.Alo7RecyclerView xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:background="#FFFFFF"/>
'''
LAYOUTS['layout_footer_speed_picker'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF">
    <TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:textColor="#333333" android:text="@string/cancel"/>
</LinearLayout>
'''
# B5/B3 BaseLessonListActivity: every layout of the app bar tells its offset, and the expanded list then empties
# countText; a text of wrap_content width asks for a new layout each time, so the main looper never went idle. Its width
# is fixed by the row (it shows the course name once the header is scrolled away)
LAYOUTS['fullscreen_detail_layout'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.coordinatorlayout.widget.CoordinatorLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:id="@+id/loading_more_text" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.google.android.material.appbar.AppBarLayout android:id="@+id/app_bar" android:layout_width="match_parent" android:layout_height="wrap_content">
        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="12dp" android:background="#1E88E5" app:layout_scrollFlags="scroll|exitUntilCollapsed">
            <ImageButton android:id="@+id/back" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Back"/>
            <TextView android:id="@+id/resource_title" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="20sp" android:textColor="#FFFFFF"/>
            <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal">
                <com.alvivel.android.library.view.CornerImageView android:id="@+id/teacher_avatar" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Teacher"/>
                <TextView android:id="@+id/teacher_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="8dp" android:textColor="#FFFFFF"/>
            </LinearLayout>
            <com.google.android.flexbox.FlexboxLayout android:id="@+id/tag_layout" android:layout_width="match_parent" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/tv_time" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#FFFFFF"/>
            <View android:id="@+id/divider" android:layout_width="match_parent" android:layout_height="1dp" android:background="#E0E0E0"/>
        </LinearLayout>
    </com.google.android.material.appbar.AppBarLayout>
    <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/detail_refresh_layout" android:layout_width="match_parent" android:layout_height="match_parent" app:layout_behavior="@string/appbar_scrolling_view_behavior">
        <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/detail_recycler_view" android:layout_width="match_parent" android:layout_height="match_parent" app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"/>
    </com.alvivel.android.library.view.PtrClassicLayout>
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="vertical">
        <View android:id="@+id/title_overlay" android:layout_width="match_parent" android:layout_height="24dp" android:background="#FFFFFF" android:alpha="0"/>
        <LinearLayout android:layout_width="match_parent" android:layout_height="48dp" android:gravity="center_vertical" android:orientation="horizontal">
            <ImageView android:id="@+id/share_icon" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Back"/>
            <TextView android:id="@+id/overlay_title" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:textSize="16sp" android:textColor="#212121"/>
            <TextView android:id="@+id/overlay_view_count" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:gravity="end" android:singleLine="true" android:ellipsize="end" android:textColor="#757575"/>
            <ImageView android:id="@+id/overlay_menu" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Menu" android:visibility="gone"/>
        </LinearLayout>
    </LinearLayout>
</androidx.coordinatorlayout.widget.CoordinatorLayout>
'''
# B6 AOCLessonReplayActivity (DanMuBinding): the replay fills the screen; the comments lie over the video in the video
# tab (frame_layout), the report tab's web page starts hidden and the tabs (report, back to the video) show only for an
# enhanced lesson; the close button sits on top
LAYOUTS['aoc_dan_mu_full_screen_activity'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#000000">
    <FrameLayout android:id="@+id/frame_layout" android:layout_width="match_parent" android:layout_height="match_parent">
        <com.alvivel.android.student.view.AocDanMuMediaPlayer android:id="@+id/media_player" android:layout_width="match_parent" android:layout_height="match_parent"/>
        <com.alvivel.android.aoc.widget.danmu.DanMuLayout android:id="@+id/dan_mu_layout" android:layout_width="match_parent" android:layout_height="match_parent"/>
    </FrameLayout>
    <com.alvivel.android.frameworkbase.jsbridge.BridgeWebView android:id="@+id/dan_mu_web_view" android:layout_width="match_parent" android:layout_height="match_parent" android:visibility="invisible"/>
    <ImageButton android:id="@+id/xt_danmu_close" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Close" app:layout_constraintStart_toStartOf="parent" app:layout_constraintTop_toTopOf="parent"/>
    <TextView android:id="@+id/aoc_dan_mu_title" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:textColor="#FFFFFF" android:text="Report" android:visibility="gone" app:layout_constraintEnd_toStartOf="@+id/aoc_dan_mu_description" app:layout_constraintTop_toTopOf="parent"/>
    <TextView android:id="@+id/aoc_dan_mu_description" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:textColor="#FFFFFF" android:text="Video" android:visibility="gone" app:layout_constraintEnd_toEndOf="parent" app:layout_constraintTop_toTopOf="parent"/>
</androidx.constraintlayout.widget.ConstraintLayout>
'''
# B18 DailyKnowledgeActivity (KnowledgeCardPageBinding): the card with the share button under it scrolls in the page;
# the advert area (its picture in it) shows only when the code turns it on; the views that only the left-out
# DailyKnowledgeActivity_ViewBinding looks up are no part of it (they had pushed the share button off the screen)
LAYOUTS['knowledge_card_page'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.core.widget.NestedScrollView xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
        <com.alvivel.android.student.view.KnowledgeCard android:id="@+id/card" android:layout_width="match_parent" android:layout_height="200dp"/>
        <ImageView android:id="@+id/right_image" android:layout_width="48dp" android:layout_height="48dp" android:layout_gravity="end" android:layout_margin="8dp" android:src="@drawable/placeholder_image" android:contentDescription="Share"/>
        <LinearLayout android:id="@+id/container_0412" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone">
            <ImageView android:id="@+id/left_image" android:layout_width="match_parent" android:layout_height="120dp" android:scaleType="centerCrop" android:src="@drawable/placeholder_image" android:contentDescription="Advert"/>
        </LinearLayout>
    </LinearLayout>
</androidx.core.widget.NestedScrollView>
'''


# ---------------------------------------------------------------------------------------------------------
# issue 27
# B6/B8 the lesson page's and the AOFC page's cards (IconTextCard reads its title from the attribute): each card
# is labelled for what its click opens; the card's row holds its icon, title, tag and right title side by side,
# clear of the state mark that the page lays over its end
_TITLED = [('course_detail', 'awj_preview_item', 'Preview'), ('course_detail', 'awj_courseware_item', 'Courseware'),
           ('course_detail', 'awj_comment_item', 'Rate the teacher'), ('course_detail', 'awj_report_item', 'Lesson report'),
           ('test_activity_short_paragraph', 'firstCard', 'Key points'), ('test_activity_short_paragraph', 'secondCard', 'Lesson report')]
for _lay, _id, _title in _TITLED:
    LAYOUTS[_lay] = LAYOUTS[_lay].replace('android:id="@+id/%s" ' % _id, 'xmlns:app="http://schemas.android.com/apk/res-auto" '
                                          'android:id="@+id/%s" app:icon_text_card_04_title="%s" ' % (_id, _title))
LAYOUTS['view_icon_text_card'] = '''<?xml version="1.0" encoding="utf-8"?>
<merge xmlns:android="http://schemas.android.com/apk/res/android">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:gravity="center_vertical" android:orientation="horizontal" android:paddingStart="12dp" android:paddingEnd="40dp">
        <ImageView android:id="@+id/left_icon" android:layout_width="32dp" android:layout_height="32dp" android:contentDescription="Icon"/>
        <TextView android:id="@+id/title_text" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:paddingStart="12dp" android:singleLine="true" android:ellipsize="end" android:textSize="16sp" android:textColor="#212121"/>
        <ImageView android:id="@+id/tag_icon" android:layout_width="16dp" android:layout_height="16dp" android:contentDescription="Tag"/>
        <TextView android:id="@+id/right_title_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="8dp" android:textSize="14sp" android:textColor="#757575"/>
        <ImageView android:id="@+id/right_icon" android:layout_width="20dp" android:layout_height="20dp" android:contentDescription="More"/>
        <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone">
            <ImageView android:id="@+id/arrow_view" android:layout_width="16dp" android:layout_height="16dp"/>
            <ImageView android:id="@+id/card_type_icon" android:layout_width="16dp" android:layout_height="16dp"/>
            <TextView android:id="@+id/content_view" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/desc_view" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <ImageView android:id="@+id/state_view" android:layout_width="16dp" android:layout_height="16dp"/>
        </LinearLayout>
    </LinearLayout>
</merge>
'''

# B12 ListenActivity (PlayerBinding): the cover (its lyrics in the other page of the switcher) takes the room that is
# left above the album, track and description texts, the time bar and the row of controls; the binding's tvDuration,
# secondBookCover and btShuffle, whose ids the click handler never matches, and the views that only left-out or unused
# bindings look up, start gone
LAYOUTS['view_dubbing_source_player'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="0dp" android:layout_height="0dp" android:orientation="vertical" android:padding="12dp" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent">
        <ViewSwitcher android:id="@+id/bookCoverView" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
            <FrameLayout android:id="@+id/bookContainer" android:layout_width="match_parent" android:layout_height="match_parent">
                <com.alvivel.android.student.view.BlurCircleView android:id="@+id/backgroundImage" android:layout_width="160dp" android:layout_height="160dp" android:layout_gravity="center"/>
                <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/basicInfo" android:layout_width="140dp" android:layout_height="140dp" android:layout_gravity="center" android:src="@drawable/placeholder_image" android:contentDescription="Cover"/>
            </FrameLayout>
            <com.alvivel.android.media.lrc.LrcView android:id="@+id/lyricsView" android:layout_width="match_parent" android:layout_height="match_parent"/>
        </ViewSwitcher>
        <TextView android:id="@+id/tvAlbumName" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center" android:singleLine="true" android:ellipsize="end" android:textSize="12sp" android:textColor="#757575"/>
        <TextView android:id="@+id/tvArtist" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center" android:singleLine="true" android:ellipsize="end" android:textSize="18sp" android:textColor="#212121"/>
        <TextView android:id="@+id/tvSongTitle" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center" android:maxLines="2" android:ellipsize="end" android:textSize="14sp" android:textColor="#424242"/>
        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal">
            <TextView android:id="@+id/tvLyricsTitle" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="12sp" android:textColor="#757575"/>
            <SeekBar android:id="@+id/playProgress" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1"/>
            <TextView android:id="@+id/tvInfo" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="12sp" android:textColor="#757575"/>
        </LinearLayout>
        <LinearLayout android:id="@+id/layoutPlayControls" android:layout_width="match_parent" android:layout_height="56dp" android:gravity="center" android:orientation="horizontal">
            <ImageButton android:id="@+id/btPrevious" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:scaleType="centerInside" android:contentDescription="Play mode"/>
            <ImageView android:id="@+id/btFavor" android:layout_width="40dp" android:layout_height="40dp" android:layout_marginStart="8dp" android:src="@drawable/placeholder_image" android:contentDescription="Previous"/>
            <ImageView android:id="@+id/btRepeat" android:layout_width="48dp" android:layout_height="48dp" android:layout_marginStart="8dp" android:src="@drawable/placeholder_image" android:contentDescription="Play or pause"/>
            <ImageButton android:id="@+id/btNext" android:layout_width="40dp" android:layout_height="40dp" android:layout_marginStart="8dp" android:src="@drawable/placeholder_image" android:scaleType="centerInside" android:contentDescription="Next"/>
            <TextView android:id="@+id/tvCurrentTime" android:layout_width="wrap_content" android:layout_height="40dp" android:layout_marginStart="8dp" android:gravity="center" android:minWidth="40dp" android:text="1.0x" android:textColor="#212121"/>
            <ImageView android:id="@+id/bookCover" android:layout_width="32dp" android:layout_height="32dp" android:layout_marginStart="8dp" android:src="@drawable/placeholder_image" android:contentDescription="Lyrics"/>
        </LinearLayout>
        <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone">
            <TextView android:id="@+id/tvDuration" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <ImageView android:id="@+id/secondBookCover" android:layout_width="16dp" android:layout_height="16dp"/>
            <ImageView android:id="@+id/btShuffle" android:layout_width="16dp" android:layout_height="16dp"/>
            <ImageView android:id="@+id/btDownload" android:layout_width="16dp" android:layout_height="16dp"/>
            <ImageView android:id="@+id/btOthers" android:layout_width="16dp" android:layout_height="16dp"/>
            <com.alvivel.android.student.view.BlurCircleView android:id="@+id/blur_view" android:layout_width="16dp" android:layout_height="16dp"/>
            <TextView android:id="@+id/img_back" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <ViewSwitcher android:id="@+id/content_viewswitcher" android:layout_width="16dp" android:layout_height="16dp"/>
            <FrameLayout android:id="@+id/cover_group" android:layout_width="16dp" android:layout_height="16dp"/>
            <ImageView android:id="@+id/cover_indicator" android:layout_width="16dp" android:layout_height="16dp"/>
            <ImageView android:id="@+id/img_cover" android:layout_width="16dp" android:layout_height="16dp"/>
            <ImageView android:id="@+id/img_next" android:layout_width="16dp" android:layout_height="16dp"/>
            <ImageView android:id="@+id/img_play" android:layout_width="16dp" android:layout_height="16dp"/>
            <ImageView android:id="@+id/img_pre" android:layout_width="16dp" android:layout_height="16dp"/>
            <ImageView android:id="@+id/img_star1" android:layout_width="16dp" android:layout_height="16dp"/>
            <ImageView android:id="@+id/img_star2" android:layout_width="16dp" android:layout_height="16dp"/>
            <com.alvivel.android.media.lrc.LrcView android:id="@+id/lrc_view" android:layout_width="16dp" android:layout_height="16dp"/>
            <ImageButton android:id="@+id/music_circle" android:layout_width="16dp" android:layout_height="16dp"/>
            <TextView android:id="@+id/music_list" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/play_speed" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <SeekBar android:id="@+id/sb_audio" android:layout_width="16dp" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/tv_progress_time" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/tv_total_time" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/tv_book_content" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/tv_book_name" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/tv_book_unit" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/tv_album" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        </LinearLayout>
    </LinearLayout>
</androidx.constraintlayout.widget.ConstraintLayout>
'''

# B13/B15 the album header (AlbumHeader): the cover with the introduction that its taps open; tv_album_category,
# which only AlbumHeaderBinding looks up and nothing words, starts gone
LAYOUTS['album_header'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF">
    <androidx.constraintlayout.widget.ConstraintLayout android:id="@+id/album_header_top_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="12dp">
        <ImageView android:id="@+id/iv_album_bg" android:layout_width="64dp" android:layout_height="64dp" android:scaleType="centerCrop" android:src="@drawable/placeholder_image" android:contentDescription="Album cover" app:layout_constraintStart_toStartOf="parent" app:layout_constraintTop_toTopOf="parent"/>
        <TextView android:id="@+id/tv_album_describe" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:text="Album introduction" android:textColor="#1E88E5" app:layout_constraintStart_toEndOf="@id/iv_album_bg" app:layout_constraintTop_toTopOf="@id/iv_album_bg" app:layout_constraintBottom_toBottomOf="@id/iv_album_bg"/>
        <TextView android:id="@+id/tv_album_category" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>
    </androidx.constraintlayout.widget.ConstraintLayout>
    <com.alvivel.android.library.view.DropDownButton android:id="@+id/btn_album_menu" android:layout_width="match_parent" android:layout_height="wrap_content"/>
</LinearLayout>
'''
# B15 the video detail (VideoItemDetailActivity): back and share over the player, whose cover with its play and
# learning-card buttons shows only for a video not yet paid; the certification row; the introduction takes the room
# left. What only the left-out VideoItemDetailActivity_ViewBinding or the unused ActivityVideoItemDetailBinding looks
# up (retry, subscribe, trim and kill, the second player, the config row) starts gone
LAYOUTS['activity_video_item_detail'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <LinearLayout android:layout_width="match_parent" android:layout_height="48dp" android:gravity="center_vertical" android:orientation="horizontal">
            <TextView android:id="@+id/close_image_view" android:layout_width="wrap_content" android:layout_height="match_parent" android:gravity="center" android:paddingStart="12dp" android:paddingEnd="12dp" android:text="Back" android:textColor="#1E88E5"/>
            <View android:layout_width="0dp" android:layout_height="1dp" android:layout_weight="1"/>
            <ImageView android:id="@+id/share_image_button" android:layout_width="40dp" android:layout_height="40dp" android:padding="8dp" android:src="@drawable/placeholder_image" android:contentDescription="Share"/>
        </LinearLayout>
        <FrameLayout android:layout_width="match_parent" android:layout_height="180dp">
            <com.alvivel.android.library.media.Alo7MediaPlayer android:id="@+id/player" android:layout_width="match_parent" android:layout_height="match_parent"/>
            <LinearLayout android:id="@+id/cover_container" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#99000000" android:gravity="center" android:orientation="vertical" android:visibility="gone">
                <TextView android:id="@+id/cover_play_button" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:text="Play" android:textColor="#FFFFFF" android:textSize="16sp"/>
                <TextView android:id="@+id/btn_visa_pay" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:text="@string/add_card_title" android:textColor="#FFFFFF" android:textSize="16sp"/>
            </LinearLayout>
        </FrameLayout>
        <LinearLayout android:id="@+id/app_certification_container" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal" android:padding="8dp" android:visibility="invisible">
            <ImageView android:id="@+id/app_certification_icon" android:layout_width="24dp" android:layout_height="24dp" android:contentDescription="Certification"/>
            <TextView android:id="@+id/app_certification_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="8dp" android:textColor="#333333"/>
        </LinearLayout>
        <ScrollView android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
            <LinearLayout android:id="@+id/item_detail_intro_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical"/>
        </ScrollView>
        <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone">
            <TextView android:id="@+id/title_left" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <ImageView android:id="@+id/title_right" android:layout_width="16dp" android:layout_height="16dp"/>
            <Button android:id="@+id/btnSendKill" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <Button android:id="@+id/btnSendTrim" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/btn_subscribe" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <LinearLayout android:id="@+id/config_container" android:layout_width="16dp" android:layout_height="16dp"/>
            <ImageView android:id="@+id/config_icon" android:layout_width="16dp" android:layout_height="16dp"/>
            <TextView android:id="@+id/config_text" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <LinearLayout android:id="@+id/llAlbumIntroduce" android:layout_width="16dp" android:layout_height="16dp"/>
            <LinearLayout android:id="@+id/llSendTrimKill" android:layout_width="16dp" android:layout_height="16dp"/>
            <LinearLayout android:id="@+id/ll_album_introduce" android:layout_width="16dp" android:layout_height="16dp"/>
            <com.alvivel.android.library.media.Alo7MediaPlayer android:id="@+id/media_player" android:layout_width="16dp" android:layout_height="16dp"/>
            <LinearLayout android:id="@+id/require_purchase_mask" android:layout_width="16dp" android:layout_height="16dp"/>
            <TextView android:id="@+id/retry_btn" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        </LinearLayout>
    </LinearLayout>
</FrameLayout>
'''
# B22 the mall (MallActivity via CollapsingHeaderBinding): toolbar, the balance (opens the gold records) with its
# label and the coin guide bubble under it, the exchange record, then the tabs and the goods pages in the room left;
# what only the left-out MallActivity_ViewBinding or other screens' bindings look up starts gone
LAYOUTS['view_header_collapsing'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.coordinatorlayout.widget.CoordinatorLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <com.google.android.material.appbar.AppBarLayout android:id="@+id/appBar" android:layout_width="match_parent" android:layout_height="wrap_content" android:background="#FFFFFF">
            <com.google.android.material.appbar.CollapsingToolbarLayout android:id="@+id/toolbarLayout" android:layout_width="match_parent" android:layout_height="wrap_content">
                <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
                    <androidx.appcompat.widget.Toolbar android:id="@+id/toolbar" android:layout_width="match_parent" android:layout_height="48dp"/>
                    <LinearLayout android:id="@+id/layoutActions" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal" android:paddingStart="12dp" android:paddingEnd="12dp" android:paddingBottom="8dp">
                        <ImageView android:id="@+id/ivAvatar" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Gold"/>
                        <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:paddingStart="8dp">
                            <TextView android:id="@+id/tvCaption" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="My gold" android:textSize="12sp" android:textColor="#757575"/>
                            <TextView android:id="@+id/tvHeaderTitle" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="20sp" android:textStyle="bold" android:textColor="#212121"/>
                            <TextView android:id="@+id/tvSubTitle" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="Tap your gold to see where it came from" android:textSize="12sp" android:textColor="#1E88E5"/>
                        </LinearLayout>
                        <TextView android:id="@+id/exchange_history" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:text="@string/exchange_history" android:textColor="#1E88E5"/>
                    </LinearLayout>
                </LinearLayout>
            </com.google.android.material.appbar.CollapsingToolbarLayout>
        </com.google.android.material.appbar.AppBarLayout>
        <include android:id="@+id/includeToolbar" layout="@layout/tab_layout" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <androidx.viewpager.widget.ViewPager android:id="@+id/viewPager" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"/>
        <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone">
            <androidx.appcompat.widget.ButtonBarLayout android:id="@+id/action_buttons" android:layout_width="16dp" android:layout_height="16dp"/>
            <ImageView android:id="@+id/bgImage" android:layout_width="16dp" android:layout_height="16dp"/>
            <com.google.android.material.appbar.CollapsingToolbarLayout android:id="@+id/toolbar_layout" android:layout_width="16dp" android:layout_height="16dp"/>
            <androidx.appcompat.widget.Toolbar android:id="@+id/toolbar_mall" android:layout_width="16dp" android:layout_height="16dp"/>
            <com.google.android.material.appbar.AppBarLayout android:id="@+id/app_bar" android:layout_width="16dp" android:layout_height="16dp"/>
            <TextView android:id="@+id/ll_coin" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <androidx.appcompat.widget.ButtonBarLayout android:id="@+id/playButton" android:layout_width="16dp" android:layout_height="16dp"/>
            <com.google.android.material.tabs.TabLayout android:id="@+id/tab_layout" android:layout_width="16dp" android:layout_height="16dp"/>
            <TextView android:id="@+id/tv_coin_count" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/tv_coin_guide" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/tv_record_view" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <androidx.viewpager.widget.ViewPager android:id="@+id/view_pager" android:layout_width="16dp" android:layout_height="16dp"/>
        </LinearLayout>
    </LinearLayout>
</androidx.coordinatorlayout.widget.CoordinatorLayout>
'''
# B22 buy success (BuySuccessActivity via CardActionBinding): its click handler takes the done button and the use
# action by their ids (the left-out ButterKnife binding no longer wires them); text_two, which the code shows for
# actual goods, tells how those arrive. tv_complete, tv_get and btn_use_now only the left-out binding looks up
LAYOUTS['card_action'] = '''<?xml version="1.0" encoding="utf-8"?>
<RelativeLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_centerInParent="true" android:gravity="center_horizontal" android:orientation="vertical" android:padding="24dp">
        <ImageView android:id="@+id/icon_image_03a2" android:layout_width="64dp" android:layout_height="64dp" android:src="@drawable/placeholder_image" android:contentDescription="Exchanged"/>
        <TextView android:id="@+id/text_one" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingTop="12dp" android:text="@string/mall_exchange_toast" android:textSize="18sp" android:textColor="#212121"/>
        <TextView android:id="@+id/text_two" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingTop="8dp" android:gravity="center" android:text="Your teacher will hand it to you." android:textColor="#757575" android:visibility="gone"/>
        <Button android:id="@+id/action_container" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="24dp" android:onClick="onClick" android:text="Use now"/>
        <Button android:id="@+id/action_button" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp" android:onClick="onClick" android:text="Done"/>
        <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone">
            <TextView android:id="@+id/text_three" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/text_four" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/tv_complete" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/tv_get" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <Button android:id="@+id/btn_use_now" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        </LinearLayout>
    </LinearLayout>
</RelativeLayout>
'''
# B17 the exams (ExamActivity via ViewPagerBinding): the tab bar above the pages, which take the room left; the
# TabLayout tab_layout only the left-out ExamActivity_ViewBinding looks up
LAYOUTS['view_pager'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <include android:id="@+id/tab_bar" layout="@layout/tab_layout" android:layout_width="match_parent" android:layout_height="wrap_content"/>
    <androidx.viewpager.widget.ViewPager android:id="@+id/view_pager" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"/>
    <com.google.android.material.tabs.TabLayout android:id="@+id/tab_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
</LinearLayout>
'''
# B5 a course row (ItemCourseLayout): the cover beside the course's name, type and time; what only the unused
# ItemCourseBinding looks up starts gone
LAYOUTS['item_course'] = '''<?xml version="1.0" encoding="utf-8"?>
<merge xmlns:android="http://schemas.android.com/apk/res/android">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal">
        <ImageView android:id="@+id/course_cover_image" android:layout_width="64dp" android:layout_height="48dp" android:scaleType="centerCrop" android:src="@drawable/placeholder_image" android:contentDescription="Course cover"/>
        <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:paddingStart="12dp">
            <TextView android:id="@+id/name_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#212121"/>
            <TextView android:id="@+id/type_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="12sp" android:textColor="#757575"/>
            <TextView android:id="@+id/course_time_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="12sp" android:textColor="#757575"/>
        </LinearLayout>
        <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone">
            <com.google.android.flexbox.FlexboxLayout android:id="@+id/flex_layout" android:layout_width="16dp" android:layout_height="16dp"/>
            <com.alvivel.android.library.view.CornerImageView android:id="@+id/iv_cover" android:layout_width="16dp" android:layout_height="16dp"/>
            <TextView android:id="@+id/label_1" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/label_2" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/tv_course_name" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/tv_date" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        </LinearLayout>
    </LinearLayout>
</merge>
'''
# B9 the study plan's tasks (StudyPlanTaskListActivity): the unit's name and date, the ended note, the lesson
# countdown and the AI talk entry above the task list, which takes the room left; the completed button inside the
# frame the code shows; what only the unused ActivityStudyPlanTaskListBinding looks up starts gone
LAYOUTS['activity_study_plan_task_list'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:paddingStart="12dp" android:paddingTop="8dp" android:paddingEnd="12dp">
            <com.alvivel.android.student.view.ExpandableTextView android:id="@+id/tv_unit_name" android:layout_width="match_parent" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/tv_unit_date" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="12sp" android:textColor="#757575"/>
            <TextView android:id="@+id/tv_lesson_report" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="This study plan has ended." android:textSize="12sp" android:textColor="#E53935" android:visibility="gone"/>
        </LinearLayout>
        <com.alvivel.android.student.view.CourseCountDownView android:id="@+id/count_down_time" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <androidx.constraintlayout.widget.ConstraintLayout android:id="@+id/cl_ai_talk_view_class" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_margin="8dp" android:padding="8dp" android:visibility="gone">
            <ImageView android:id="@+id/iv_at_logo" android:layout_width="32dp" android:layout_height="32dp" android:contentDescription="AI talk" app:layout_constraintStart_toStartOf="parent" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent"/>
            <TextView android:id="@+id/tv_ai_talk_view_class" android:layout_width="0dp" android:layout_height="wrap_content" android:paddingStart="8dp" android:textColor="#212121" app:layout_constraintStart_toEndOf="@id/iv_at_logo" app:layout_constraintEnd_toStartOf="@id/iv_arrow" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent"/>
            <ImageView android:id="@+id/iv_arrow" android:layout_width="16dp" android:layout_height="16dp" android:src="@drawable/placeholder_image" android:contentDescription="Open" app:layout_constraintEnd_toEndOf="parent" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent"/>
        </androidx.constraintlayout.widget.ConstraintLayout>
        <androidx.recyclerview.widget.RecyclerView android:id="@+id/tasks" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"/>
        <FrameLayout android:id="@+id/completed_btn_frame" android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="8dp" android:visibility="gone">
            <Button android:id="@+id/completed_btn" android:layout_width="match_parent" android:layout_height="wrap_content" android:text="Completed"/>
        </FrameLayout>
        <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone">
            <Button android:id="@+id/btn_share_task_completion" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <ImageView android:id="@+id/iv_ai_reading_logo" android:layout_width="16dp" android:layout_height="16dp"/>
            <ImageView android:id="@+id/iv_ai_reading_vip" android:layout_width="16dp" android:layout_height="16dp"/>
            <ImageView android:id="@+id/iv_ai_talk_logo" android:layout_width="16dp" android:layout_height="16dp"/>
            <ImageView android:id="@+id/iv_ai_talk_vip" android:layout_width="16dp" android:layout_height="16dp"/>
            <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/recycler_view" android:layout_width="16dp" android:layout_height="16dp"/>
            <FrameLayout android:id="@+id/share_container" android:layout_width="16dp" android:layout_height="16dp"/>
            <androidx.constraintlayout.widget.ConstraintLayout android:id="@+id/task_ai_reading" android:layout_width="16dp" android:layout_height="16dp"/>
            <androidx.constraintlayout.widget.ConstraintLayout android:id="@+id/task_ai_talk" android:layout_width="16dp" android:layout_height="16dp"/>
            <com.alvivel.android.student.view.CourseCountDownView android:id="@+id/task_course_countdown" android:layout_width="16dp" android:layout_height="16dp"/>
            <androidx.recyclerview.widget.RecyclerView android:id="@+id/task_list_recycler_view" android:layout_width="16dp" android:layout_height="16dp"/>
            <TextView android:id="@+id/tv_ai_reading" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
            <TextView android:id="@+id/tv_ai_talk" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        </LinearLayout>
    </LinearLayout>
</FrameLayout>
'''
# B9 a study-plan task row (StudyPlanTaskListAdapter): the time line's two ends, the row that opens the task (icon,
# name, VIP mark, state) and under it the dubbing task's "my works" entry, inside the item_meta the adapter hides for
# every other task
LAYOUTS['item_study_plan_task'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="wrap_content">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toStartOf="parent">
        <View android:id="@+id/task_top_indicator" android:layout_width="2dp" android:layout_height="8dp" android:layout_marginStart="31dp" android:background="#BDBDBD"/>
        <androidx.constraintlayout.widget.ConstraintLayout android:id="@+id/task_item" android:layout_width="match_parent" android:layout_height="wrap_content" android:paddingStart="12dp" android:paddingTop="4dp" android:paddingEnd="12dp" android:paddingBottom="4dp">
            <ImageView android:id="@+id/iv_logo" android:layout_width="40dp" android:layout_height="40dp" android:contentDescription="Task" app:layout_constraintStart_toStartOf="parent" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent"/>
            <ImageView android:id="@+id/iv_vip" android:layout_width="16dp" android:layout_height="16dp" android:src="@drawable/placeholder_image" android:contentDescription="VIP" app:layout_constraintEnd_toEndOf="@id/iv_logo" app:layout_constraintTop_toTopOf="@id/iv_logo"/>
            <TextView android:id="@+id/tv_name" android:layout_width="0dp" android:layout_height="wrap_content" android:paddingStart="12dp" android:paddingEnd="8dp" android:textSize="16sp" android:textColor="#212121" app:layout_constraintStart_toEndOf="@id/iv_logo" app:layout_constraintEnd_toStartOf="@id/task_status" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent"/>
            <ImageView android:id="@+id/task_status" android:layout_width="20dp" android:layout_height="20dp" android:contentDescription="State" app:layout_constraintEnd_toEndOf="parent" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent"/>
        </androidx.constraintlayout.widget.ConstraintLayout>
        <FrameLayout android:id="@+id/item_meta" android:layout_width="match_parent" android:layout_height="wrap_content" android:paddingStart="64dp" android:visibility="gone">
            <TextView android:id="@+id/tv_name_meta" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="4dp" android:textColor="#1E88E5"/>
        </FrameLayout>
        <View android:id="@+id/task_bottom_indicator" android:layout_width="2dp" android:layout_height="8dp" android:layout_marginStart="31dp" android:background="#BDBDBD"/>
    </LinearLayout>
</androidx.constraintlayout.widget.ConstraintLayout>
'''
# B20 the custom task's answer (CustomTaskAnswerActivity via CustomTaskInputBinding): the form scrolls above the send
# button that stays at the bottom; the record, photo and video entries are worded for what their taps do
LAYOUTS['custom_task_input'] = '''<?xml version="1.0" encoding="utf-8"?>
<RelativeLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <Button android:id="@+id/submitButton" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_alignParentBottom="true" android:layout_margin="8dp" android:text="Submit"/>
    <ScrollView android:layout_width="match_parent" android:layout_height="match_parent" android:layout_above="@id/submitButton">
        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="12dp">
            <com.alvivel.android.student.customtask.view.NestedEditText android:id="@+id/answerInput" android:layout_width="match_parent" android:layout_height="wrap_content" android:minLines="3" android:gravity="top" android:hint="Write your answer" android:textColor="#333333"/>
            <TextView android:id="@+id/taskCountText" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="end" android:textSize="12sp" android:textColor="#757575"/>
            <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal">
                <TextView android:id="@+id/taskTitleText" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:gravity="center" android:padding="12dp" android:text="Record voice" android:textColor="#1E88E5"/>
                <TextView android:id="@+id/taskSubtitleText" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:gravity="center" android:padding="12dp" android:text="Add photos" android:textColor="#1E88E5"/>
                <TextView android:id="@+id/taskHintText" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:gravity="center" android:padding="12dp" android:text="Add a video" android:textColor="#1E88E5"/>
            </LinearLayout>
            <com.alvivel.android.student.customtask.view.VoiceView android:id="@+id/voiceView" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
            <androidx.recyclerview.widget.RecyclerView android:id="@+id/recyclerView" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
            <TextView android:id="@+id/taskStatusText" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>
        </LinearLayout>
    </ScrollView>
</RelativeLayout>
'''
# B1 the course tab: the timetable entry that the code shows when lessons lie ahead is worded for the timetable it
# opens; the exam entry's listener sits on separatorView, which so holds the exam count it words
LAYOUTS['lesson_detail_layout'] = LAYOUTS['lesson_detail_layout'].replace(
    '<TextView android:id="@+id/titleText" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="12dp"',
    '<TextView android:id="@+id/titleText" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:text="Timetable"').replace(
    '''                    <FrameLayout android:layout_width="match_parent" android:layout_height="wrap_content">
                        <TextView android:id="@+id/statusText"''', '''                    <FrameLayout android:id="@+id/separatorView" android:layout_width="match_parent" android:layout_height="wrap_content">
                        <TextView android:id="@+id/statusText"''').replace(
    '<View android:id="@+id/separatorView" android:layout_width="match_parent" android:layout_height="1dp" android:background="#E0E0E0"/>',
    '<View android:layout_width="match_parent" android:layout_height="1dp" android:background="#E0E0E0"/>')
# DefaultPage's button starts hidden: the code shows it (setButtonText) where it gives it an action (B7's empty day has none)
LAYOUTS['layout_default_page'] = LAYOUTS['layout_default_page'].replace('android:text="Try again"/>', 'android:text="Try again" android:visibility="gone"/>')
# strings worded for where the code shows them: the exam entry's count of open exams (ASCourseFragment), a live
# lesson that has started (CourseCountDownView), a goods price (GoodsDetailActivity; the gold toast reads the same)
STRINGS.update({'unclosed_homework_count': 'Exams to do: %1$s', 'item_course_layout_extra_invalid': 'The lesson has started',
                'gold_amount': '%1$s gold'})
# B19 a check-in activity (CheckInDetailActivity): back and rank over the scrolling page (the student, the days,
# the rules and dates the date row opens, the days' grid, the recommended videos with their shuffle, the dubbing
# links), with the check-in button at the bottom; what only left-out or unused bindings look up starts gone
LAYOUTS['activity_check_in_detail'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="48dp" android:gravity="center_vertical" android:orientation="horizontal">
        <ImageView android:id="@+id/iv_back" android:layout_width="48dp" android:layout_height="48dp" android:padding="12dp" android:src="@drawable/ic_back" android:contentDescription="Back"/>
        <View android:layout_width="0dp" android:layout_height="1dp" android:layout_weight="1"/>
        <ImageView android:id="@+id/btn_rank" android:layout_width="40dp" android:layout_height="40dp" android:layout_marginEnd="8dp" android:src="@drawable/placeholder_image" android:contentDescription="Rank"/>
    </LinearLayout>
    <androidx.core.widget.NestedScrollView android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="12dp">
            <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal">
                <ImageView android:id="@+id/avatarImage" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Avatar"/>
                <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:paddingStart="8dp">
                    <TextView android:id="@+id/tv_student_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#212121"/>
                    <TextView android:id="@+id/tv_dubbing_days" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
                </LinearLayout>
            </LinearLayout>
            <LinearLayout android:id="@+id/date_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:paddingTop="12dp" android:paddingBottom="12dp">
                <TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="Rules and dates" android:textColor="#1E88E5"/>
            </LinearLayout>
            <androidx.recyclerview.widget.RecyclerView android:id="@+id/rv_month" android:layout_width="match_parent" android:layout_height="wrap_content" android:nestedScrollingEnabled="false"/>
            <LinearLayout android:id="@+id/ll_play" android:layout_width="wrap_content" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal" android:paddingTop="12dp" android:paddingBottom="8dp" android:visibility="gone">
                <ImageView android:id="@+id/iv_play" android:layout_width="20dp" android:layout_height="20dp" android:src="@drawable/placeholder_image" android:contentDescription="Shuffle"/>
                <TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="8dp" android:text="Show other videos" android:textColor="#1E88E5"/>
            </LinearLayout>
            <androidx.recyclerview.widget.RecyclerView android:id="@+id/rv_video" android:layout_width="match_parent" android:layout_height="wrap_content" android:nestedScrollingEnabled="false"/>
            <TextView android:id="@+id/tv_more_dubbing" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingTop="12dp" android:paddingBottom="8dp" android:text="More dubbing" android:textColor="#1E88E5"/>
            <TextView android:id="@+id/tv_dubbing_center" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingTop="8dp" android:paddingBottom="12dp" android:text="Dubbing center" android:textColor="#1E88E5"/>
        </LinearLayout>
    </androidx.core.widget.NestedScrollView>
    <LinearLayout android:id="@+id/topButtonContainer" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="8dp">
        <Button android:id="@+id/btn_checkin" android:layout_width="match_parent" android:layout_height="wrap_content" android:text="Check in"/>
    </LinearLayout>
    <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone">
        <ImageView android:id="@+id/check_in_back_button" android:layout_width="16dp" android:layout_height="16dp"/>
        <ImageView android:id="@+id/iv_header" android:layout_width="16dp" android:layout_height="16dp"/>
        <androidx.constraintlayout.widget.ConstraintLayout android:id="@+id/ll_check_in_back_button" android:layout_width="16dp" android:layout_height="16dp"/>
        <ImageView android:id="@+id/avatar_view" android:layout_width="16dp" android:layout_height="16dp"/>
        <Button android:id="@+id/btn_check_in" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        <androidx.core.widget.NestedScrollView android:id="@+id/check_in_detail_scroll" android:layout_width="16dp" android:layout_height="16dp"/>
        <androidx.constraintlayout.widget.ConstraintLayout android:id="@+id/cl_check_in_rank" android:layout_width="16dp" android:layout_height="16dp"/>
        <FrameLayout android:id="@+id/fl_check_in_detail" android:layout_width="16dp" android:layout_height="16dp"/>
        <ImageView android:id="@+id/iv_ranking" android:layout_width="16dp" android:layout_height="16dp"/>
        <LinearLayout android:id="@+id/ll_check_in_introduce" android:layout_width="16dp" android:layout_height="16dp"/>
        <androidx.recyclerview.widget.RecyclerView android:id="@+id/rv_check_in_days" android:layout_width="16dp" android:layout_height="16dp"/>
        <androidx.recyclerview.widget.RecyclerView android:id="@+id/rv_hot_video" android:layout_width="16dp" android:layout_height="16dp"/>
        <TextView android:id="@+id/tv_all_video" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        <TextView android:id="@+id/tv_check_in_day" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        <TextView android:id="@+id/tv_hot_video" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        <TextView android:id="@+id/tv_name" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
    </LinearLayout>
</LinearLayout>
'''
# B6 the lesson page's countdown (CourseCountDownView): the live title with the minutes left, the emergency help
# entry (worded for the help it asks for) and the enter button; what only the left-out CourseCountDownView_ViewBinding
# looks up starts gone
LAYOUTS['view_count_down'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal">
        <TextView android:id="@+id/live_title" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#333333"/>
        <TextView android:id="@+id/countdown" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="4dp" android:textSize="16sp" android:textStyle="bold" android:textColor="#333333"/>
        <TextView android:id="@+id/countdown_unit" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="4dp" android:textColor="#333333"/>
    </LinearLayout>
    <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal" android:paddingTop="8dp">
        <ImageView android:id="@+id/emergency_icon" android:layout_width="20dp" android:layout_height="20dp" android:src="@drawable/placeholder_image" android:contentDescription="Emergency help"/>
        <TextView android:id="@+id/emergency_help_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:text="@string/aoc_emergency_help" android:textColor="#E53935"/>
    </LinearLayout>
    <Button android:id="@+id/enter" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_marginTop="8dp" android:text="Enter"/>
    <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone">
        <TextView android:id="@+id/course_countdown_unit" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        <TextView android:id="@+id/course_start_or_end_remaining_duration" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        <TextView android:id="@+id/course_start_or_end_remaining_duration_prefix" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
    </LinearLayout>
</LinearLayout>
'''
# B17 an exam row (ExamItemView): cover, name and time beside the state and score, and under them the countdown that
# the code shows for an open exam; what only left-out or unused bindings look up starts gone
LAYOUTS['item_exam'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF" android:padding="12dp">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal">
        <ImageView android:id="@+id/cover_image" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Exam"/>
        <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:paddingStart="8dp">
            <TextView android:id="@+id/exam_name_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#212121"/>
            <TextView android:id="@+id/time_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="12sp" android:textColor="#757575"/>
        </LinearLayout>
        <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:gravity="end" android:orientation="vertical">
            <TextView android:id="@+id/status_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="6dp" android:paddingEnd="6dp" android:textSize="12sp" android:textColor="#333333"/>
            <TextView android:id="@+id/score_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#333333"/>
        </LinearLayout>
    </LinearLayout>
    <View android:id="@+id/divider" android:layout_width="match_parent" android:layout_height="1dp" android:layout_marginTop="8dp" android:background="#E0E0E0" android:visibility="gone"/>
    <RelativeLayout android:id="@+id/countdown_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:paddingTop="4dp" android:visibility="gone">
        <com.alvivel.android.library.view.CountdownView android:id="@+id/countdown_view" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#1E88E5"/>
    </RelativeLayout>
    <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone">
        <TextView android:id="@+id/btnExam" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        <TextView android:id="@+id/btn_exam" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        <com.alvivel.android.library.view.CountdownView android:id="@+id/countDown" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        <com.alvivel.android.library.view.CountdownView android:id="@+id/count_down" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        <RelativeLayout android:id="@+id/exam_state" android:layout_width="16dp" android:layout_height="16dp"/>
        <ImageView android:id="@+id/iv_exam" android:layout_width="16dp" android:layout_height="16dp"/>
        <RelativeLayout android:id="@+id/rl_exam_state" android:layout_width="16dp" android:layout_height="16dp"/>
        <TextView android:id="@+id/tv_exam_name" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        <TextView android:id="@+id/tv_exam_score" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        <TextView android:id="@+id/tv_exam_time" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
        <View android:id="@+id/viewLine" android:layout_width="16dp" android:layout_height="1dp"/>
        <View android:id="@+id/view_line" android:layout_width="16dp" android:layout_height="1dp"/>
    </LinearLayout>
</LinearLayout>
'''
# B11 the self-study categories (ChooseCategoryListActivity via PageLayoutBinding): the tabs over the pages, which take
# the room left; the empty page starts hidden (the code shows it when there is nothing to choose); default_page,
# tab_layout_category and view_pager only other screens' bindings look up
LAYOUTS['default_activity_layout'] = '''<?xml version="1.0" encoding="utf-8"?>
<RelativeLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <include android:id="@+id/content" layout="@layout/tab_layout" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <com.alvivel.android.library.view.DefaultPage android:id="@+id/page" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
        <androidx.viewpager.widget.ViewPager android:id="@+id/pager" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"/>
        <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone">
            <com.alvivel.android.library.view.DefaultPage android:id="@+id/default_page" android:layout_width="16dp" android:layout_height="16dp"/>
            <com.google.android.material.tabs.TabLayout android:id="@+id/tab_layout_category" android:layout_width="16dp" android:layout_height="16dp"/>
            <androidx.viewpager.widget.ViewPager android:id="@+id/view_pager" android:layout_width="16dp" android:layout_height="16dp"/>
        </LinearLayout>
    </LinearLayout>
</RelativeLayout>
'''

# issue 28
# C1 (ColumnFragment, initPtrLayout(R.id.ptr_layout)): the album grid is the pull layout's content, so the pull
# checks whether the grid itself is at its top (a pull down reloads) or at its end (a pull up loads the next page)
LAYOUTS['fragment_column'] = '''<?xml version="1.0" encoding="utf-8"?>
<com.alvivel.android.library.view.PtrClassicLayout xmlns:android="http://schemas.android.com/apk/res/android" android:id="@+id/ptr_layout" android:layout_width="match_parent" android:layout_height="match_parent">
    <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/dubbing_album_list" android:layout_width="match_parent" android:layout_height="match_parent"/>
</com.alvivel.android.library.view.PtrClassicLayout>
'''
# C9 (DubbingSignActivity.onDubbingChangeEvent): the toast right after the day's first check-in
STRINGS['dubbing_signed_today'] = 'Checked in for today!'
# C4, C9-C12 (DubbingWorkPreviewActivity and its subclasses): the player, then media_content (the Star Show
# preview puts its score and buttons there), then save and publish; the "work removed" notice (content) only
# gets its text from showVideoNotice and nothing shows it, so it starts gone
LAYOUTS['activity_dubbing_work_preview'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <com.alvivel.android.dubbing.media.DubbingMediaPlayer android:id="@+id/media_player" android:layout_width="match_parent" android:layout_height="180dp"/>
    <com.alvivel.android.dubbing.view.EmptyView android:id="@+id/content" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
    <LinearLayout android:id="@+id/media_content" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1" android:orientation="vertical"/>
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:padding="8dp">
        <TextView android:id="@+id/preview_save" android:layout_width="0dp" android:layout_height="48dp" android:layout_weight="1" android:gravity="center" android:textSize="16sp" android:textColor="#1E88E5" android:text="@string/save_dubbing_result"/>
        <Button android:id="@+id/preview_publish" android:layout_width="0dp" android:layout_height="48dp" android:layout_weight="1" android:text="@string/publish_dubbing_result"/>
    </LinearLayout>
</LinearLayout>
'''
# C11 (StarShowWorkPreviewActivity.showVideoNotice): the video's title, the score, and the two buttons: dub again
# (asks, then goes back to dubbing) and submit (publishes the scored work)
LAYOUTS['view_score_preview_content'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="8dp" android:background="#FFFFFF">
    <TextView android:id="@+id/content_title" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textSize="16sp" android:textColor="#212121"/>
    <TextView android:id="@+id/content_score" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#333333"/>
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content">
        <Button android:id="@+id/dubbing_again" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:text="Dub again"/>
        <Button android:id="@+id/dubbing_submit" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:text="Submit"/>
    </LinearLayout>
</LinearLayout>
'''
# C4, C6, C10-C12 (DubbingWorkShareActivity, StarShowWorkShareActivity): the picture, then share_container with the
# channels (share_layout: WeChat, Moments, QQ, each with its name), so that hiding the container outside Chinese
# hides them, and the Star Show's reload button (shown when the share model fails); the Star Show's finish button
# (shown and listened to by it alone) below; check_dubbing_work only the left-out older share screen looks up
LAYOUTS['activity_dubbing_work_share'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:gravity="center_horizontal" android:padding="16dp" android:background="#FFFFFF">
    <ImageView android:id="@+id/share_img" android:layout_width="96dp" android:layout_height="96dp" android:src="@drawable/placeholder_image" android:contentDescription="Published"/>
    <RelativeLayout android:id="@+id/share_container" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="16dp" android:padding="8dp">
        <LinearLayout android:id="@+id/share_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal">
%s
        </LinearLayout>
        <Button android:id="@+id/reload_share_channel" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_centerHorizontal="true" android:visibility="gone" android:text="@string/reload"/>
    </RelativeLayout>
    <Button android:id="@+id/btn_finish" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_marginTop="16dp" android:visibility="gone" android:text="@string/complete"/>
</LinearLayout>
''' % '\n'.join('''            <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:gravity="center_horizontal">
                <ImageView android:id="@+id/%s" android:layout_width="56dp" android:layout_height="56dp" android:src="@drawable/%s" android:contentDescription="%s"/>
                <TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="4dp" android:textColor="#333333" android:text="%s"/>
            </LinearLayout>''' % (i, d, t, t) for i, d, t in (('we_chat', 'ic_share_wechat', 'WeChat'),
                                                              ('we_chat_moment', 'ic_share_friendcircle', 'Moments'),
                                                              ('qq', 'ic_share_qq', 'QQ')))
# C13-C15 (Alo7Share's DefaultPanel): the share dialog's three channels, each a row with its icon and name
LAYOUTS['dialog_share_contentview'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:padding="16dp" android:background="#FFFFFF">
%s
</LinearLayout>
''' % '\n'.join('''    <TextView android:id="@+id/%s" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:gravity="center" android:drawableTop="@drawable/%s" android:drawablePadding="4dp" android:padding="8dp" android:textColor="#333333" android:text="%s"/>''' % c
                for c in (('we_chat_container', 'ic_share_wechat', 'WeChat'), ('we_chat_circle_container', 'ic_share_friendcircle', 'Moments'),
                          ('qq_container', 'ic_share_qq', 'QQ')))
# C10 (CheckInDubbingWorkDetailActivity.showShareCard): the poster's date stands below the logo and the school's
# name whichever of them the code hides (a barrier), so the day, month and name no longer draw over each other
LAYOUTS['check_in_day_share'] = LAYOUTS['check_in_day_share'].replace(
    '            <TextView android:id="@+id/tv_day" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="28sp" android:textColor="#212121" app:layout_constraintTop_toBottomOf="@id/iv_logo"',
    '            <androidx.constraintlayout.widget.Barrier android:id="@+id/barrier_head" android:layout_width="wrap_content" android:layout_height="wrap_content" app:barrierDirection="bottom" app:constraint_referenced_ids="iv_logo,tv_organization_name"/>\n'
    '            <TextView android:id="@+id/tv_day" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="28sp" android:textColor="#212121" app:layout_constraintTop_toBottomOf="@id/barrier_head"')
# C5, C10 (DubbingWorkDetailActivity, CheckInDubbingWorkDetailActivity: the "more" popup): only its report item,
# which the code words and listens to
LAYOUTS['menu_title_bar'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF">
    <TextView android:id="@+id/tv_report" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:textSize="16sp" android:textColor="#333333"/>
</LinearLayout>
'''
# every pull-to-refresh header and footer (RefreshHeaderView, LoadingMoreFooterView, the dubbing lists' own): the
# turning image over its shadow, one small spinner; two 64dp pictures stacked made the header 128 px, so a pull had
# to travel 192 px, most of a list on this screen, before it refreshed
LAYOUTS['global_loading'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="wrap_content" android:layout_height="wrap_content">
    <ImageView android:id="@+id/global_loading_image_shadow" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Loading"/>
    <ImageView android:id="@+id/global_loading_image" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Loading"/>
</FrameLayout>
'''
# C9 (DubbingSignActivity's header): the campaign's picture (the title bar follows it), the student's avatar and
# name with the rules link (tv_activity_description opens SignIntroduceActivity), the days checked in and the
# progress, the "go dub" button (the code words it only once the campaign has ended), and my works and the ranking,
# each image with its name below
LAYOUTS['header_dubbing_sign'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF">
    <ImageView android:id="@+id/iv_header" android:layout_width="match_parent" android:layout_height="96dp" android:scaleType="centerCrop" android:src="@drawable/placeholder_image" android:contentDescription="Check-in"/>
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:padding="8dp">
        <com.alvivel.android.library.view.AvatarView android:id="@+id/avatar_view" android:layout_width="40dp" android:layout_height="40dp"/>
        <TextView android:id="@+id/tv_name" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:padding="6dp" android:textColor="#212121"/>
        <TextView android:id="@+id/tv_activity_description" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#1E88E5" android:text="@string/activity_description"/>
    </LinearLayout>
    <TextView android:id="@+id/tv_sign_day" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="8dp" android:textColor="#333333"/>
    <com.alvivel.android.dubbing.view.DubbingSignProgressBar android:id="@+id/dubbing_sign_progress_bar" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="8dp"/>
    <Button android:id="@+id/btn_sign" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginStart="8dp" android:layout_marginEnd="8dp" android:text="Go dubbing"/>
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="8dp">
        <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:gravity="center_horizontal">
            <ImageView android:id="@+id/iv_my_work" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="@string/dubbing_mine_work"/>
            <TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#333333" android:text="@string/dubbing_mine_work"/>
        </LinearLayout>
        <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:gravity="center_horizontal">
            <ImageView android:id="@+id/iv_ranking" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="@string/ranking"/>
            <TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#333333" android:text="@string/ranking"/>
        </LinearLayout>
    </LinearLayout>
</LinearLayout>
'''
# C9 (DubbingSignProgressBar, a LinearLayout that merges this layout into itself): the status (placed over the
# filled part by its start margin), the bar, and the first and last day below its two ends
LAYOUTS['dubbing_sign_progress_bar'] = '''<?xml version="1.0" encoding="utf-8"?>
<merge xmlns:android="http://schemas.android.com/apk/res/android">
    <TextView android:id="@+id/tv_status" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#FF7043" android:visibility="gone"/>
    <ProgressBar android:id="@+id/progress_bar_sign" style="?android:attr/progressBarStyleHorizontal" android:layout_width="match_parent" android:layout_height="8dp"/>
    <RelativeLayout android:layout_width="match_parent" android:layout_height="wrap_content">
        <TextView android:id="@+id/tv_start" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_alignParentStart="true" android:textColor="#757575"/>
        <TextView android:id="@+id/tv_end" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_alignParentEnd="true" android:textColor="#757575"/>
    </RelativeLayout>
</merge>
'''
# C5, C10 (DubbingWorkDetailActivity, CheckInDubbingWorkDetailActivity, DubbingWorkDetailBinding): the player on
# top, then the page (normal_content) or, for a draft or a blocked work, its notice (empty_blocked_content, which
# the code shows), and the bottom bar (button_container) at the bottom
LAYOUTS['activity_dubbing_work_detail'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <com.alvivel.android.dubbing.media.DubbingMediaPlayer android:id="@+id/media_player" android:layout_width="match_parent" android:layout_height="180dp"/>
    <FrameLayout android:id="@+id/empty_blocked_content" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1" android:visibility="gone"/>
    <ScrollView android:id="@+id/normal_content" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"/>
    <ViewStub android:id="@+id/button_container" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout="@layout/view_stub_placeholder"/>
</LinearLayout>
'''
# the work page's content: the author (WorkAuthorInfoView holds the like box), then the other works under their
# title; the second like box beside the author, which nothing looks up, is gone
LAYOUTS['dubbing_work_detail_content'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF">
    <com.alvivel.android.dubbing.view.WorkAuthorInfoView android:id="@+id/author_info" android:layout_width="match_parent" android:layout_height="wrap_content"/>
    <LinearLayout android:id="@+id/ll_others_works" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
        <TextView android:id="@+id/other_popular_work_title" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:textSize="16sp" android:textColor="#212121" android:text="@string/dubbing_recommend_title"/>
        <androidx.recyclerview.widget.RecyclerView android:id="@+id/recommend_work_list" android:layout_width="match_parent" android:layout_height="wrap_content"/>
    </LinearLayout>
</LinearLayout>
'''
# the notice a draft's work page shows (DubbingWorkDetailActivity, unreleased: its bottom button publishes it)
STRINGS['work_out_notice'] = 'This work is not published yet.'
# C7, C12 (DubbingWorkListActivity, StudyPlanWorkListActivity, MyDubbingWorkBinding): the works list inside its pull
# layout, and the empty notice (shown by the code) over it
LAYOUTS['activity_my_dubbing_work'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <com.alvivel.android.library.view.PtrClassicLayout android:id="@+id/work_list_ptr_layout" android:layout_width="match_parent" android:layout_height="match_parent">
        <androidx.recyclerview.widget.RecyclerView android:id="@+id/video_grid_list" android:layout_width="match_parent" android:layout_height="match_parent"/>
    </com.alvivel.android.library.view.PtrClassicLayout>
    <com.alvivel.android.dubbing.view.EmptyView android:id="@+id/empty_view" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
</FrameLayout>
'''
# a row of my works (DubbingWorkListActivity.bindWorkCell): the cover, the title and time, and at the end either
# the likes or, for a draft, the publish button (the code switches them)
LAYOUTS['dubbing_work_item'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:padding="8dp" android:background="#FFFFFF">
    <ImageView android:id="@+id/video_cover" android:layout_width="96dp" android:layout_height="54dp" android:scaleType="centerCrop" android:src="@drawable/placeholder_image" android:contentDescription="Cover"/>
    <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:paddingStart="8dp">
        <TextView android:id="@+id/video_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#212121"/>
        <TextView android:id="@+id/video_time" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="12sp" android:textColor="#757575"/>
    </LinearLayout>
    <FrameLayout android:layout_width="wrap_content" android:layout_height="wrap_content">
        <TextView android:id="@+id/dubbing_work_like_count" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center" android:textColor="#757575"/>
        <TextView android:id="@+id/publish_video" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center" android:padding="12dp" android:textColor="#1E88E5" android:text="@string/publish_dubbing_work"/>
    </FrameLayout>
</LinearLayout>
'''
# C5, C8 (DubbingListItem: an album's works, a work page's other works): the cover, the title with the author (or,
# for my own work, its time), and the likes or the publish button at the end
LAYOUTS['dubbing_list_item'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:padding="8dp">
        <ImageView android:id="@+id/video_cover" android:layout_width="96dp" android:layout_height="54dp" android:scaleType="centerCrop" android:src="@drawable/placeholder_image" android:contentDescription="Cover"/>
        <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:paddingStart="8dp">
            <TextView android:id="@+id/video_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#212121"/>
            <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:gravity="center_vertical">
                <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/user_icon" android:layout_width="24dp" android:layout_height="24dp" android:src="@drawable/placeholder_image"/>
                <TextView android:id="@+id/user_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="4dp" android:textColor="#757575"/>
            </LinearLayout>
            <TextView android:id="@+id/video_time" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="12sp" android:textColor="#757575" android:visibility="gone"/>
        </LinearLayout>
        <TextView android:id="@+id/dubbing_work_like_count" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
        <Button android:id="@+id/publish_video" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone" android:text="@string/publish_dubbing_work"/>
    </LinearLayout>
    <View android:id="@+id/bottom_divider" android:layout_width="match_parent" android:layout_height="1dp" android:background="#E0E0E0"/>
</LinearLayout>
'''
# C13-C15 (QuavaNixEntryTopView, over /quavanix/home's hot works and in QuavaNixWorkPreviewActivity): the title
# picture, the activity-ended line (shown by the code), the work's player with its author and likes, the switcher
# (no works: record now; works: record again and share), the prizes and the ranking (shown by the code), and all
# works; the guide line (HotWorkShowActivity words it) starts empty, the lights start gone
LAYOUTS['view_no_center_show_works'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:background="#FFFFFF">
    <RelativeLayout android:id="@+id/rl_top_title" android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="4dp">
        <ImageView android:id="@+id/iv_home_text" android:layout_width="160dp" android:layout_height="32dp" android:layout_centerHorizontal="true" android:src="@drawable/placeholder_image" android:contentDescription="@string/center_show_entry_title"/>
        <ImageView android:id="@+id/iv_light_left" android:layout_width="24dp" android:layout_height="24dp" android:layout_alignParentStart="true" android:visibility="gone" android:src="@drawable/placeholder_image"/>
        <ImageView android:id="@+id/iv_light_right" android:layout_width="24dp" android:layout_height="24dp" android:layout_alignParentEnd="true" android:visibility="gone" android:src="@drawable/placeholder_image"/>
    </RelativeLayout>
    <TextView android:id="@+id/tv_activity_end" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center_horizontal" android:padding="4dp" android:visibility="gone" android:textColor="#E53935" android:text="@string/activity_end"/>
    <FrameLayout android:layout_width="match_parent" android:layout_height="wrap_content">
        <ImageView android:id="@+id/iv_work_bg" android:layout_width="match_parent" android:layout_height="match_parent" android:scaleType="centerCrop"/>
        <com.alvivel.android.quavanix.view.QuavaNixPlayView android:id="@+id/center_show_play_view" android:layout_width="match_parent" android:layout_height="wrap_content"/>
    </FrameLayout>
    <ViewSwitcher android:id="@+id/vs_top_view" android:layout_width="match_parent" android:layout_height="wrap_content">
        <FrameLayout android:layout_width="match_parent" android:layout_height="64dp">
            <ImageView android:id="@+id/iv_no_work_bg" android:layout_width="match_parent" android:layout_height="match_parent" android:scaleType="centerCrop"/>
            <Button android:id="@+id/btn_record_now" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center" android:text="@string/record_now"/>
        </FrameLayout>
        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="4dp">
            <Button android:id="@+id/btn_record_again" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:text="@string/record_again"/>
            <Button android:id="@+id/btn_share" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:text="@string/share"/>
        </LinearLayout>
    </ViewSwitcher>
    <TextView android:id="@+id/tv_guide" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="8dp" android:paddingEnd="8dp" android:textColor="#757575"/>
    <FrameLayout android:id="@+id/fl_bottom_show" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone">
        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="4dp">
            <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:gravity="center_horizontal">
                <ImageView android:id="@+id/iv_prize_directions" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="@string/award_illustrate"/>
                <TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#333333" android:text="@string/award_illustrate"/>
            </LinearLayout>
            <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:gravity="center_horizontal">
                <ImageView android:id="@+id/iv_ranking" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="@string/ranking"/>
                <TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#333333" android:text="@string/ranking"/>
            </LinearLayout>
        </LinearLayout>
    </FrameLayout>
    <TextView android:id="@+id/tv_all_works" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="end" android:padding="12dp" android:textColor="#1E88E5" android:text="All works"/>
</LinearLayout>
'''
# QuavaNixPlayView: the work's video, then its author, the work's name and the like count (tapped to like)
LAYOUTS['view_center_show_play'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
    <com.alvivel.android.quavanix.view.QuavaNixVideoPlayView android:id="@+id/center_show_video_play_view" android:layout_width="match_parent" android:layout_height="180dp"/>
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:padding="8dp">
        <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/civ_avatar" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image"/>
        <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:paddingStart="8dp">
            <TextView android:id="@+id/tv_ranking_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#212121"/>
            <TextView android:id="@+id/tv_works_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
        </LinearLayout>
        <TextView android:id="@+id/tv_like_count" android:layout_width="wrap_content" android:layout_height="wrap_content" android:minWidth="48dp" android:gravity="center" android:padding="8dp" android:drawablePadding="4dp" android:textColor="#333333"/>
    </LinearLayout>
    <ImageView android:id="@+id/image_grass" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone"/>
    <ViewSwitcher android:id="@+id/view_switcher" android:layout_width="match_parent" android:layout_height="wrap_content"/>
</LinearLayout>
'''
# QuavaNixVideoPlayView: the template and the student's video side by side, the cover over them (hidden while they
# play), the play button in the middle, the loading and the "not available" notice (both shown by the code)
LAYOUTS['view_center_show_video_play'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#000000">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent">
        <com.alvivel.android.quavanix.view.Alo7VideoPlayer android:id="@+id/center_show_video_view" android:layout_width="0dp" android:layout_height="match_parent" android:layout_weight="1"/>
        <com.alvivel.android.quavanix.view.Alo7VideoPlayer android:id="@+id/vv_center" android:layout_width="0dp" android:layout_height="match_parent" android:layout_weight="1"/>
    </LinearLayout>
    <FrameLayout android:id="@+id/ll_center_show_video_cover" android:layout_width="match_parent" android:layout_height="match_parent">
        <com.alvivel.android.library.view.CornerImageView android:id="@+id/iv_video_cover" android:layout_width="match_parent" android:layout_height="match_parent" android:scaleType="centerCrop"/>
    </FrameLayout>
    <ImageView android:id="@+id/iv_center_show_video_play" android:layout_width="48dp" android:layout_height="48dp" android:layout_gravity="center" android:contentDescription="Play"/>
    <LinearLayout android:id="@+id/loading_layout" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center" android:visibility="gone">
        <ProgressBar android:layout_width="40dp" android:layout_height="40dp"/>
    </LinearLayout>
    <TextView android:id="@+id/tv_invalid_video" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center_horizontal|bottom" android:padding="8dp" android:visibility="gone" android:textColor="#FFFFFF" android:text="@string/invalid_video"/>
</FrameLayout>
'''
# C14 (QuavaNixRankActivity, QuavaNixRankBinding): the student's own line, which the code shows as either "no work
# yet" with the record button or the work's rank with its share button, over the ranking list
LAYOUTS['activity_center_show_rank'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical">
        <LinearLayout android:id="@+id/no_work_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:padding="8dp" android:visibility="gone">
            <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/no_work_icon_view" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image"/>
            <TextView android:id="@+id/no_work_author_view" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:paddingStart="8dp" android:textColor="#212121"/>
            <TextView android:id="@+id/record_view" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:textColor="#1E88E5" android:text="@string/record_now"/>
        </LinearLayout>
        <androidx.constraintlayout.widget.ConstraintLayout android:id="@+id/share_work_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="8dp" android:visibility="gone">
            <TextView android:id="@+id/rank_text" android:layout_width="32dp" android:layout_height="wrap_content" android:gravity="center" android:textSize="18sp" android:textColor="#FF7043" app:layout_constraintStart_toStartOf="parent" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent"/>
            <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/icon_view" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" app:layout_constraintStart_toEndOf="@id/rank_text" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent"/>
            <TextView android:id="@+id/author_view" android:layout_width="0dp" android:layout_height="wrap_content" android:paddingStart="8dp" android:textColor="#212121" app:layout_constraintStart_toEndOf="@id/icon_view" app:layout_constraintEnd_toStartOf="@id/share_view" app:layout_constraintTop_toTopOf="parent"/>
            <TextView android:id="@+id/name_view" android:layout_width="0dp" android:layout_height="wrap_content" android:paddingStart="8dp" android:textColor="#757575" app:layout_constraintStart_toEndOf="@id/icon_view" app:layout_constraintEnd_toStartOf="@id/share_view" app:layout_constraintTop_toBottomOf="@id/author_view"/>
            <TextView android:id="@+id/like_count" android:layout_width="0dp" android:layout_height="wrap_content" android:paddingStart="8dp" android:textColor="#757575" app:layout_constraintStart_toEndOf="@id/icon_view" app:layout_constraintEnd_toStartOf="@id/share_view" app:layout_constraintTop_toBottomOf="@id/name_view"/>
            <TextView android:id="@+id/share_view" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:textColor="#1E88E5" android:text="@string/share" app:layout_constraintEnd_toEndOf="parent" app:layout_constraintTop_toTopOf="parent" app:layout_constraintBottom_toBottomOf="parent"/>
        </androidx.constraintlayout.widget.ConstraintLayout>
        <androidx.recyclerview.widget.RecyclerView android:id="@+id/recycler_view" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1" app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"/>
    </LinearLayout>
</androidx.constraintlayout.widget.ConstraintLayout>
'''
# a row of the ranking: the medal (the first three) or the place, the avatar, the author and the work, the likes
LAYOUTS['dance_rank_item'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:padding="8dp" android:background="#FFFFFF">
    <FrameLayout android:layout_width="32dp" android:layout_height="wrap_content">
        <ImageView android:id="@+id/rank_icon" android:layout_width="24dp" android:layout_height="24dp" android:layout_gravity="center" android:src="@drawable/placeholder_image" android:contentDescription="Medal"/>
        <TextView android:id="@+id/rank_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center" android:textColor="#757575"/>
    </FrameLayout>
    <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/icon_view" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image"/>
    <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:paddingStart="8dp">
        <TextView android:id="@+id/author_view" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#212121"/>
        <TextView android:id="@+id/name_view" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
    </LinearLayout>
    <TextView android:id="@+id/like_num" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
</LinearLayout>
'''
# C3, C10-C12 (DubbingActivity and its Star Show and study-plan subclasses, ActivityDubbingBinding): the clip's player
# on top, the spot the first-use guide points at, and the sentences below
LAYOUTS['activity_dubbing'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <com.alvivel.android.dubbing.media.RawMediaPlayer android:id="@+id/media_player" android:layout_width="match_parent" android:layout_height="180dp"/>
    <View android:id="@+id/dubbing_guide_view" android:layout_width="match_parent" android:layout_height="1dp"/>
    <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/subtitle_recyclerview" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"/>
</LinearLayout>
'''
# a sentence's card (DubbingSegmentViewHolder, DubbingSubtitleCardItemBinding, whose root is the container): its
# place and length with the done mark, the line and its translation, and for the chosen sentence the speed, the
# three buttons, each with its word (listen, record with its ring, play mine), and the score; the card is
# card_view_item, which DubbingActivity.handleItemClick reads to pick a tapped sentence; tv_click_hint, which no
# built code words or shows, starts gone
_CELL = '''                <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="vertical" android:gravity="center_horizontal" android:paddingStart="8dp" android:paddingEnd="8dp">
%s
                    <TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="12sp" android:textColor="#757575" android:text="%s"/>
                </LinearLayout>'''
LAYOUTS['dubbign_subtitle_card_item'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:id="@+id/card_view_item" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="8dp" android:background="#FFFFFF">
    <FrameLayout android:id="@+id/dubbing_top_layout" android:layout_width="match_parent" android:layout_height="wrap_content">
        <TextView android:id="@+id/text_current_item_position" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="start" android:textColor="#757575"/>
        <TextView android:id="@+id/text_current_audio_duration" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center_horizontal" android:textColor="#757575"/>
        <com.alvivel.android.dubbing.view.TriangleView android:id="@+id/dubbing_complete_indicator" android:layout_width="16dp" android:layout_height="16dp" android:layout_gravity="end" android:visibility="gone"/>
    </FrameLayout>
    <TextView android:id="@+id/foreign_subtitle" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingTop="4dp" android:textSize="16sp" android:textColor="#212121"/>
    <TextView android:id="@+id/native_subtitle" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
    <RelativeLayout android:id="@+id/dubbing_bottom_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:paddingTop="4dp">
        <Button android:id="@+id/button_speed" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_alignParentStart="true" android:layout_centerVertical="true" android:minWidth="48dp" android:text="1.0x"/>
        <RelativeLayout android:id="@+id/record_group" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_centerHorizontal="true">
            <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:gravity="bottom">
%s
%s
%s
            </LinearLayout>
        </RelativeLayout>
        <TextView android:id="@+id/recorded_audio_score" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_alignParentEnd="true" android:layout_centerVertical="true" android:padding="4dp" android:visibility="invisible" android:textColor="#FFFFFF"/>
        <FrameLayout android:id="@+id/dubbing_score_mask" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_alignParentEnd="true" android:layout_centerVertical="true" android:visibility="invisible">
            <ImageView android:id="@+id/dubbing_score_mask_ing" android:layout_width="24dp" android:layout_height="24dp" android:src="@drawable/placeholder_image" android:contentDescription="Scoring"/>
            <TextView android:id="@+id/dubbing_score_mask_content" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center" android:textColor="#FFFFFF"/>
        </FrameLayout>
    </RelativeLayout>
    <TextView android:id="@+id/tv_click_hint" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>
</LinearLayout>
''' % (_CELL % ('                    <ImageButton android:id="@+id/play_original_audio" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Listen"/>', 'Listen'),
       _CELL % ('''                    <FrameLayout android:id="@+id/record_audio_group" android:layout_width="56dp" android:layout_height="56dp">
                        <com.alvivel.android.library.view.RingProgressView android:id="@+id/ring_progress" android:layout_width="match_parent" android:layout_height="match_parent"/>
                        <ImageButton android:id="@+id/record_audio" android:layout_width="44dp" android:layout_height="44dp" android:layout_gravity="center" android:src="@drawable/placeholder_image" android:contentDescription="Record"/>
                    </FrameLayout>''', 'Record'),
       _CELL % ('                    <ImageButton android:id="@+id/play_record_audio" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Play mine"/>', 'Play mine'))
# the first-use guides over the dubbing screens (DubbingActivity, CheckInDubbingActivity, StarShowDubbingActivity:
# GuideController dims the screen, and a tap anywhere goes on): what to do, in a word
_GUIDE = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent">
    <TextView android:id="@+id/mask_image" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center" android:padding="24dp" android:gravity="center" android:textSize="16sp" android:textColor="#FFFFFF" android:text="%s"/>
</FrameLayout>
'''
LAYOUTS['dubbing_guide_1'] = LAYOUTS['great_show_dubbing_guide_1'] = _GUIDE % 'Listen to a sentence, then tap Record and say it.\nTap to go on.'
LAYOUTS['dubbing_guide_2'] = _GUIDE % 'When every sentence is recorded, tap Preview.\nTap to go on.'
LAYOUTS['great_show_dubbing_guide_2'] = _GUIDE % 'Each sentence gets a score. When all are recorded, tap Preview.\nTap to go on.'
# C10 (CheckInDubbingWorkDetailActivity): the poster opens in the page's bottom bar, below the player, where it has
# less room than it needs: the share button stands at its top beside the close button, and the card scrolls below
# them (it is captured whole); the layer stays the ConstraintLayout the code holds it as
LAYOUTS['check_in_day_share'] = LAYOUTS['check_in_day_share'].replace(
    '    <FrameLayout android:id="@+id/fl_check_in_day_share" android:layout_width="match_parent" android:layout_height="wrap_content" app:layout_constraintTop_toTopOf="parent">',
    '    <ScrollView android:layout_width="match_parent" android:layout_height="wrap_content" app:layout_constraintTop_toBottomOf="@id/btn_share">\n'
    '    <FrameLayout android:id="@+id/fl_check_in_day_share" android:layout_width="match_parent" android:layout_height="wrap_content">').replace(
    '    </FrameLayout>\n    <ImageView android:id="@+id/iv_close"', '    </FrameLayout>\n    </ScrollView>\n    <ImageView android:id="@+id/iv_close"').replace(
    'app:layout_constraintTop_toBottomOf="@id/fl_check_in_day_share" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent"',
    'app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toStartOf="parent"')
# C10 (CheckInDubbingActivity, ActivityCheckInDubbingBinding): like the dubbing screen, the player, the guide's spot
# (a View to the binding) and the sentences, which get the room left
LAYOUTS['activity_check_in_dubbing'] = LAYOUTS['activity_dubbing'].replace('dubbing_guide_view', 'guide_target').replace('subtitle_recyclerview', 'recycler_view')
# ---------------------------------------------------------------------------------------------------------
# issue 26: the start and account screens (A1-A30) as a user sees them (shared/SCREENS.md)
# BaseAlo7EditText (a FrameLayout that inflates this into itself): one row of icon, field, the action icons
# (clear, password toggle, date picker, each shown by the code when it applies) and the send-code text, which
# only setOnSendCodeListener shows; the slots of the left-out BaseAlo7EditText_ViewBinding start gone
LAYOUTS['app_base_alo7_edittext'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="48dp" android:orientation="horizontal" android:gravity="center_vertical" android:paddingStart="8dp" android:paddingEnd="8dp">
    <ImageView android:id="@+id/app_alo7_edittext_icon_white" android:layout_width="24dp" android:layout_height="24dp" android:contentDescription="Field"/>
    <EditText android:id="@+id/app_alo7_edittext_edit" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:background="@null" android:padding="8dp" android:singleLine="true" android:textColor="#212121" android:textColorHint="#455A64"/>
    <LinearLayout android:id="@+id/action_container" android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="horizontal">
        <ImageView android:id="@+id/app_alo7_edittext_clear" android:layout_width="24dp" android:layout_height="24dp" android:layout_marginStart="4dp" android:src="@drawable/placeholder_image" android:contentDescription="Clear" android:visibility="gone"/>
        <ImageView android:id="@+id/app_alo7_edittext_toggle_password" android:layout_width="24dp" android:layout_height="24dp" android:layout_marginStart="4dp" android:background="@drawable/app_icon_show_password" android:contentDescription="Show password" android:visibility="gone"/>
        <ImageView android:id="@+id/app_alo7_edittext_datepicker" android:layout_width="24dp" android:layout_height="24dp" android:layout_marginStart="4dp" android:src="@drawable/placeholder_image" android:contentDescription="Pick a date" android:visibility="gone"/>
    </LinearLayout>
    <TextView android:id="@+id/app_alo7_edittext_resend" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:textColor="#1E88E5" android:text="Send code" android:visibility="gone"/>
    <EditText android:id="@+id/edit_text" android:layout_width="0dp" android:layout_height="0dp" android:visibility="gone"/>
    <ImageView android:id="@+id/icon_date_drop_down" android:layout_width="0dp" android:layout_height="0dp" android:visibility="gone"/>
    <ImageView android:id="@+id/icon_input_del" android:layout_width="0dp" android:layout_height="0dp" android:visibility="gone"/>
    <ImageView android:id="@+id/icon_left" android:layout_width="0dp" android:layout_height="0dp" android:visibility="gone"/>
    <ImageView android:id="@+id/password_icon" android:layout_width="0dp" android:layout_height="0dp" android:visibility="gone"/>
    <LinearLayout android:id="@+id/right_icon_layout" android:layout_width="0dp" android:layout_height="0dp" android:visibility="gone"/>
    <TextView android:id="@+id/right_text" android:layout_width="0dp" android:layout_height="0dp" android:visibility="gone"/>
</LinearLayout>
'''
# A3-A6 (LoginActivity and its subclasses RegisterActivity, GuestLoginActivity, ThirdPartyBindPhoneActivity): the
# prompt, the two fields, the code status, the error, the main button (the subclasses re-word it), the forgot-password
# link and the mode switch, the terms; the register link sits in button_layout, which hideBottomLayouts hides with
# the footer; the views only the unused ActivityLoginBinding and the left-out LoginActivity_ViewBinding look up
# (a second log-in button, a second terms box, the debug host picker, ...) start gone
_GONE = '<%s android:id="@+id/%s" android:layout_width="0dp" android:layout_height="0dp" android:visibility="gone"/>'
LAYOUTS['activity_login'] = '''<?xml version="1.0" encoding="utf-8"?>
<ScrollView xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="16dp">
        <TextView android:id="@+id/text_subtitle" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
        <TextView android:id="@+id/text_hint" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingBottom="12dp" android:textSize="20sp" android:textColor="#212121"/>
        <com.alvivel.android.student.view.BaseAlo7EditText android:id="@+id/edit_text_account" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <com.alvivel.android.student.view.BaseAlo7EditText android:id="@+id/edit_text_password" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp"/>
        <TextView android:id="@+id/text_send_code" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="4dp" android:textColor="#757575"/>
        <TextView android:id="@+id/error" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="4dp" android:textColor="#E53935"/>
        <Button android:id="@+id/button" android:layout_width="match_parent" android:layout_height="wrap_content" android:text="@string/title_login"/>
        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:gravity="center_vertical">
            <TextView android:id="@+id/text_login_assistant" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:textColor="#1E88E5" android:text="Forgot password?"/>
            <View android:id="@+id/view_divider" android:layout_width="1dp" android:layout_height="16dp" android:background="#E0E0E0"/>
            <TextView android:id="@+id/text_alternative_login" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:textColor="#1E88E5"/>
        </LinearLayout>
        <com.alvivel.android.student.view.TermsEntryView android:id="@+id/view_entry_terms" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <RelativeLayout android:id="@+id/button_layout" android:layout_width="match_parent" android:layout_height="wrap_content" android:visibility="gone">
            <TextView android:id="@+id/button_register" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:textColor="#1E88E5" android:text="@string/register"/>
        </RelativeLayout>
        <LinearLayout android:id="@+id/login_footer" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:visibility="gone"/>
        %s
    </LinearLayout>
</ScrollView>
''' % '\n        '.join(_GONE % v for v in (
    ('TextView', 'lib_title_right_layout'), ('TextView', 'top_text'), ('RelativeLayout', 'debug_layout'), ('TextView', 'errorText'),
    ('TextView', 'error_text'), ('TextView', 'forgetPassword'), ('TextView', 'forget_password'), ('Button', 'login'),
    ('com.alvivel.android.student.view.BaseAlo7EditText', 'login_account'), ('com.alvivel.android.student.view.BaseAlo7EditText', 'login_code'),
    ('TextView', 'login_tip'), ('TextView', 'other_login'), ('com.alvivel.android.student.view.ChooseServerLayout', 'select_host_for_debug'),
    ('View', 'separate_line'), ('TextView', 'set_host_port'), ('com.alvivel.android.student.view.TermsEntryView', 'terms')))
# A1/A2/A6 (GuideActivity, layout 2131492961): log in, sign up, the guest trial (the code hides it outside a Chinese
# locale) and the WeChat icon (hidden without WeChat); the views only the unused ActivityGuideBinding looks up and
# the ones the code never wires (go_login, register, tryUse, try_use, wechat_login) start gone
LAYOUTS['activity_guide'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:gravity="center" android:padding="24dp">
        <Button android:id="@+id/login_btn" android:layout_width="match_parent" android:layout_height="wrap_content" android:text="@string/title_login"/>
        <Button android:id="@+id/register_btn" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp" android:text="@string/register"/>
        <TextView android:id="@+id/try_btn" android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_marginTop="8dp" android:padding="12dp" android:textColor="#1E88E5" android:text="Try it first"/>
        <ImageView android:id="@+id/wechat_icon" android:layout_width="48dp" android:layout_height="48dp" android:layout_marginTop="16dp" android:src="@drawable/placeholder_image" android:contentDescription="Log in with WeChat"/>
        %s
    </LinearLayout>
</androidx.constraintlayout.widget.ConstraintLayout>
''' % '\n        '.join(_GONE % v for v in (
    ('LinearLayout', 'buttonsLayout'), ('ImageView', 'contentImg'), ('Button', 'go_login'), ('TextView', 'register'),
    ('TextView', 'tryUse'), ('TextView', 'try_use'), ('ImageView', 'wechatLogin'), ('ImageView', 'wechat_login')))
# NormalCellWithIcon (a ConstraintLayout that inflates layout 2131493360 into itself): one row of icon (hidden when
# the layout gives none), title (the cell's text attribute), the sub text (shown once the code sets it), the trailing
# arrow, then the divider; the slots that no built code looks up start gone
LAYOUTS['layout_normal_cell_with_icon'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" app:layout_constraintTop_toTopOf="parent" app:layout_constraintStart_toStartOf="parent" app:layout_constraintEnd_toEndOf="parent">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="48dp" android:orientation="horizontal" android:gravity="center_vertical" android:paddingStart="16dp" android:paddingEnd="16dp">
        <ImageView android:id="@+id/icon_view" android:layout_width="24dp" android:layout_height="24dp" android:layout_marginEnd="12dp" android:contentDescription="Icon"/>
        <TextView android:id="@+id/text_view" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:textSize="16sp" android:textColor="#212121"/>
        <TextView android:id="@+id/sub_text_view" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingStart="8dp" android:paddingEnd="8dp" android:maxWidth="160dp" android:singleLine="true" android:ellipsize="end" android:textColor="#757575" android:visibility="gone"/>
        <ImageView android:id="@+id/tralling_icon_view" android:layout_width="16dp" android:layout_height="16dp" android:src="@drawable/placeholder_image" android:contentDescription="Open"/>
    </LinearLayout>
    <View android:id="@+id/divider_view" android:layout_width="match_parent" android:layout_height="1dp" android:background="#E0E0E0"/>
    %s
</LinearLayout>
''' % '\n    '.join(_GONE % v for v in (('ImageView', 'arrow'), ('ImageView', 'icon'), ('View', 'line'), ('TextView', 'sub_text'), ('TextView', 'text')))
_CELL = '<com.alvivel.android.student.view.NormalCellWithIcon android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="wrap_content" app:normal_cell_with_icon_03_text="%s"/>'
# A14 (SettingActivity via ActivitySettingBinding): every row is titled for the screen its tap opens; the terms line
# (its box hidden by the code) before the filing link, the version and log out
LAYOUTS['activity_setting'] = '''<?xml version="1.0" encoding="utf-8"?>
<ScrollView xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
        %s
        <TextView android:id="@+id/switch_account" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="48dp" android:gravity="center_vertical" android:paddingStart="16dp" android:paddingEnd="16dp" android:textSize="16sp" android:textColor="#212121" android:text="Switch account"/>
        %s
        <com.alvivel.android.student.view.TermsEntryView android:id="@+id/setting_terms" android:layout_width="match_parent" android:layout_height="wrap_content" android:paddingStart="8dp"/>
        <TextView android:id="@+id/link_beian" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="16dp" android:textColor="#1E88E5" android:text="Filing information"/>
        <TextView android:id="@+id/app_version" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center" android:padding="8dp" android:textColor="#757575"/>
        <TextView android:id="@+id/logout" android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="48dp" android:gravity="center" android:textSize="16sp" android:textColor="#E53935" android:text="Log out"/>
    </LinearLayout>
</ScrollView>
''' % ('\n        '.join(_CELL % v for v in (('user_info', 'Profile'), ('user_clazz', 'My classes'), ('user_visa', 'Learning cards'),
                                         ('change_password', 'Change password'), ('bind_account', 'Account binding'),
                                         ('safe_center', 'Safety centre'))),
       '\n        '.join(_CELL % v for v in (('check_update', 'Check for updates'), ('clean_cache', 'Clear cache'),
                                         ('personal_info', 'Personal information'), ('third_party_info', 'Third-party information'))))
# A13 (UserInfoActivity via NormalCellsBinding, whose root is the LinearLayout it casts): the rows scroll; avatar and
# photo rows (first_layout, second_layout take the taps), then names, gender, birthday and the account; the ids only the
# left-out UserInfoActivity_ViewBinding looks up start gone
LAYOUTS['test_activity_normal_cells'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <ScrollView android:layout_width="match_parent" android:layout_height="match_parent">
        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
            <LinearLayout android:id="@+id/first_layout" android:layout_width="match_parent" android:layout_height="64dp" android:orientation="horizontal" android:gravity="center_vertical" android:paddingStart="16dp" android:paddingEnd="16dp">
                <TextView android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:textSize="16sp" android:textColor="#212121" android:text="@string/avatar_dialog_title"/>
                <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/avatar_image" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="@string/avatar_dialog_title"/>
            </LinearLayout>
            <LinearLayout android:id="@+id/second_layout" android:layout_width="match_parent" android:layout_height="64dp" android:orientation="horizontal" android:gravity="center_vertical" android:paddingStart="16dp" android:paddingEnd="16dp">
                <TextView android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:textSize="16sp" android:textColor="#212121" android:text="Photo"/>
                <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/second_avatar" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Photo"/>
            </LinearLayout>
            %s
            <View android:id="@+id/divider" android:layout_width="match_parent" android:layout_height="8dp" android:background="#F5F5F5"/>
            <com.alvivel.android.student.view.NormalCellWithIcon android:id="@+id/fifth_cell" android:layout_width="match_parent" android:layout_height="wrap_content" app:normal_cell_with_icon_03_text="@string/passport_id" app:normal_cell_with_icon_00_trailing_icon_visible="true"/>
            %s
        </LinearLayout>
    </ScrollView>
</LinearLayout>
''' % ('\n            '.join(_CELL % v for v in (('second_cell', '@string/change_chinese_name'), ('third_cell', '@string/change_english_name'),
                                             ('fourth_cell', 'Gender'), ('first_cell', 'Birthday'))),
       '\n            '.join(_GONE % v for v in (
           ('com.alvivel.android.student.view.NormalCellWithIcon', 'birthday'), ('com.alvivel.android.student.view.NormalCellWithIcon', 'chinese_name'),
           ('com.alvivel.android.student.view.NormalCellWithIcon', 'english_name'), ('com.alvivel.android.student.view.NormalCellWithIcon', 'gender'),
           ('LinearLayout', 'icon_layout'), ('TextView', 'icon_picture'), ('com.alvivel.android.student.view.NormalCellWithIcon', 'passport_id'),
           ('de.hdodenhof.circleimageview.CircleImageView', 'user_icon'), ('de.hdodenhof.circleimageview.CircleImageView', 'user_picture'))))
# A4/A7/A14 (R.layout.form: SetPasswordActivity, ResetPasswordActivity, ChangePasswordActivity): each field says what
# goes in it (SetPasswordActivity words the new one itself); email_input is the old password, phone_input the new
# one, name_input its confirmation
for _id, _hint in (('email_input', 'Old password'), ('phone_input', 'New password'), ('name_input', 'Confirm the new password')):
    LAYOUTS['form'] = LAYOUTS['form'].replace('android:id="@+id/%s" ' % _id, 'android:id="@+id/%s" app:base_alo7_edit_text_00_hint="%s" ' % (_id, _hint))
# A8 (NoviceWelcomeActivity via RadioFormBinding): the fields take their hints through BaseAlo7EditText's attribute (a
# frame ignores android:hint); the picture and the notice only the binding looks up start gone, so Done stays on screen
LAYOUTS['view_student_info_form'] = (LAYOUTS['view_student_info_form']
    .replace('xmlns:android="http://schemas.android.com/apk/res/android" ', 'xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" ', 1)
    .replace('android:hint=', 'app:base_alo7_edit_text_00_hint=')
    .replace('android:id="@+id/labelImg" ', 'android:id="@+id/labelImg" android:visibility="gone" ')
    .replace('android:id="@+id/btChoose" ', 'android:id="@+id/btChoose" android:visibility="gone" '))
# A16 (ModifyPhoneActivity via EditTextFormBinding, root the ConstraintLayout it casts): the current phone, the new
# phone and its code, the error, and the submit button, worded for what onConfirmButtonClick does; tvNextStep (the
# binding's titleText) is set and read by nothing, so it starts gone
LAYOUTS['view_dubbing_source_form'] = '''<?xml version="1.0" encoding="utf-8"?>
<androidx.constraintlayout.widget.ConstraintLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="16dp">
        <TextView android:id="@+id/tvNextStep" android:layout_width="wrap_content" android:layout_height="wrap_content" android:visibility="gone"/>
        <TextView android:id="@+id/tvInputHint" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingBottom="12dp" android:textColor="#757575"/>
        <com.alvivel.android.student.view.BaseAlo7EditText android:id="@+id/inputOne" android:layout_width="match_parent" android:layout_height="wrap_content"/>
        <com.alvivel.android.student.view.BaseAlo7EditText android:id="@+id/inputTwo" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp"/>
        <TextView android:id="@+id/tvInputError" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="4dp" android:textColor="#E53935"/>
        <Button android:id="@+id/btConfirm" android:layout_width="match_parent" android:layout_height="wrap_content" android:text="@string/confirm"/>
    </LinearLayout>
</androidx.constraintlayout.widget.ConstraintLayout>
'''
# A25 (VisaListActivity via RecyclerPanelBinding): the list takes the page; the empty state's picture, text and
# "add a card" button belong to contentLayout, which the code shows for an empty list and hides otherwise, so it
# starts gone; the views only the left-out VisaListActivity_ViewBinding looks up are left out (their empty_layout
# and empty_text ids would shadow the page frame's)
LAYOUTS['recycler_panel'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent">
    <androidx.recyclerview.widget.RecyclerView android:id="@+id/recycler_view_08be" android:layout_width="match_parent" android:layout_height="match_parent"/>
    <LinearLayout android:id="@+id/content_layout_023a" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:gravity="center_horizontal" android:padding="24dp" android:visibility="gone">
        <ImageView android:id="@+id/icon_image_0239" android:layout_width="96dp" android:layout_height="96dp" android:src="@drawable/placeholder_image" android:contentDescription="No cards"/>
        <TextView android:id="@+id/title_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:textColor="#757575"/>
        <Button android:id="@+id/action_button_0235" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
    </LinearLayout>
</FrameLayout>
'''
# A25 (VisaAddActivity.showVisaDialog inflates layout 2131493414 into the confirm dialog): its own content, the name
# tip, the card's name and period and the last recharge (shown by the code when there is one); under the name
# activity_visa_add it was the unused ActivityVisaAddBinding's whole add-card screen
FIXED_NAMES[('layout', 2131493414)] = 'dialog_visa_confirm'
LAYOUTS['dialog_visa_confirm'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="8dp">
    <TextView android:id="@+id/name_tip" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="4dp" android:textColor="#757575"/>
    <TextView android:id="@+id/visa_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="4dp" android:textSize="16sp" android:textColor="#212121"/>
    <TextView android:id="@+id/visa_period" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="4dp" android:textColor="#333333"/>
    <TextView android:id="@+id/last_recharge" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="4dp" android:textColor="#757575" android:visibility="gone"/>
</LinearLayout>
'''
# A25 (VisaConfirmActivity via ResultDialogBinding): the binding's button (2131298414, action_button_086e; the name
# action_button is BuySuccessActivity's, 2131296523) activates the card and says so. The page reads top down: whom it
# is for, the card, its period, course and description, the start date with its change link, the button; the views
# only the left-out VisaConfirmActivity_ViewBinding looks up are left out
LAYOUTS['result_dialog'] = '''<?xml version="1.0" encoding="utf-8"?>
<RelativeLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <ScrollView android:layout_width="match_parent" android:layout_height="match_parent">
        <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="16dp">
            <TextView android:id="@+id/text_six" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="4dp" android:textColor="#757575"/>
            <TextView android:id="@+id/text_four_0875" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="4dp" android:textSize="18sp" android:textColor="#212121"/>
            <TextView android:id="@+id/text_three_0874" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="4dp" android:textColor="#333333"/>
            <TextView android:id="@+id/text_one_0872" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="4dp" android:textColor="#333333"/>
            <TextView android:id="@+id/title_text_0870" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="4dp" android:textColor="#333333"/>
            <View android:id="@+id/divider" android:layout_width="match_parent" android:layout_height="1dp" android:layout_marginTop="8dp" android:layout_marginBottom="8dp" android:background="#E0E0E0"/>
            <TextView android:id="@+id/text_two_0873" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="4dp" android:textColor="#333333"/>
            <TextView android:id="@+id/text_five" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:textColor="#1E88E5"/>
            <Button android:id="@+id/action_button_086e" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="16dp" android:text="@string/immediate_activation"/>
        </LinearLayout>
    </ScrollView>
</RelativeLayout>
'''
# texts worded for where the code shows them: the toast after the delete code is sent (UnregisterAccountActivity,
# the phone it went to) and a class code of the wrong length (BaseAlo7EditText's CLASS_NO rule: 8 characters)
STRINGS.update({'link_autumn_account_message': 'A code was sent to %1$s.',
                'app_register_small_group_app_error_hint': 'A class code has 8 characters.'})
# A4/A5 (LoginActivity.setupSmsMode): the status line under the code field before a code is sent; the field's own
# "Send code" sends it, the line itself takes no tap
STRINGS['retrieve_password_get_code'] = 'Tap "Send code" to get a code by SMS.'
# A10/A14/A19/A22 (MineFragment's top bar): scan, messages and settings are drawn white, so they show on the header
# picture and on the blue bar that fades in over it (the same placeholder grey as the header hid them)
for _id in ('start_icon', 'end_icon', 'bottom_image'):
    LAYOUTS['refresh_scroll'] = LAYOUTS['refresh_scroll'].replace('android:id="@+id/%s" ' % _id, 'android:id="@+id/%s" android:tint="#FFFFFF" ' % _id, 1)
# A17 (AccountSwitchActivity.showSwitchGuide): the first visit's guide tip under the highlighted add-account avatar
LAYOUTS['guide_switch_account'] = '''<?xml version="1.0" encoding="utf-8"?>
<TextView xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:textSize="16sp" android:textColor="#FFFFFF" android:text="Tap here to log in to another account."/>
'''
# A25 (VisaListActivity's title bar action "Add a card": green text on this background): a light pill with a green edge
DRAWABLES['button_green_rounded'] = '''<?xml version="1.0" encoding="utf-8"?>
<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="rectangle"><solid android:color="#E8F5E9"/><stroke android:width="1dp" android:color="#43A047"/><corners android:radius="16dp"/><padding android:left="8dp" android:right="8dp" android:top="4dp" android:bottom="4dp"/></shape>
'''
# A27 (FAQActivity.showStatusMessageStyle(contact_us, colour, dimen 2131165288)): the size of the title bar's
# "Contact us" action, a plain text size (its value was read from its generated name as 68dp, which covered the bar)
FIXED_NAMES[('dimen', 2131165288)] = 'title_action_text_size'
DIMENS = dict(globals().get('DIMENS', {}))
DIMENS['title_action_text_size'] = '14sp'
# A23/B24 (home/FindSectionFragment, the find tab's practice card): two tiles side by side, each the container that
# takes the tap with its picture and words inside it (self-study with its course or "choose a course"; the error
# bank with its count); the card shows once there is a user; the custom tile only the unused
# FindFragmentItemPracticeBinding looks up starts gone
LAYOUTS['find_fragment_item_practice'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
    <LinearLayout android:id="@+id/practice_root" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:padding="8dp" android:visibility="gone">
        <RelativeLayout android:id="@+id/practice_container_one" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:layout_marginEnd="4dp" android:padding="8dp" android:background="#FFFFFF">
            <ImageView android:id="@+id/practice_container_one_img" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="@string/selfstudy"/>
            <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_toEndOf="@id/practice_container_one_img" android:paddingStart="8dp" android:orientation="vertical">
                <TextView android:id="@+id/practice_container_one_title" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#212121" android:text="@string/selfstudy"/>
                <TextView android:id="@+id/practice_container_one_extra" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575" android:visibility="gone"/>
                <TextView android:id="@+id/practice_container_one_select" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#1E88E5" android:text="@string/choose_another_course"/>
            </LinearLayout>
        </RelativeLayout>
        <RelativeLayout android:id="@+id/practice_container_two" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:layout_marginStart="4dp" android:padding="8dp" android:background="#FFFFFF">
            <ImageView android:id="@+id/practice_container_two_img" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="@string/error_bank"/>
            <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_toEndOf="@id/practice_container_two_img" android:paddingStart="8dp" android:orientation="vertical">
                <TextView android:id="@+id/practice_container_two_title" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#212121" android:text="@string/error_bank"/>
                <TextView android:id="@+id/practice_container_two_extra" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
            </LinearLayout>
        </RelativeLayout>
    </LinearLayout>
    <RelativeLayout android:id="@+id/rl_custom" android:layout_width="0dp" android:layout_height="0dp" android:visibility="gone">
        <ImageView android:id="@+id/iv_custom" android:layout_width="0dp" android:layout_height="0dp"/>
        <TextView android:id="@+id/tv_custom_title" android:layout_width="0dp" android:layout_height="0dp"/>
        <TextView android:id="@+id/tv_custom_count" android:layout_width="0dp" android:layout_height="0dp"/>
    </RelativeLayout>
</LinearLayout>
'''
# A18/A19 (Alo7Dialog.setItems, the join-a-class confirm): the list may be as wide as the dialog's content (300dp less
# its padding; the name's generated 48dp broke the class name a few letters a line); one row is the icon beside the
# name over its detail
DIMENS['dialog_list_max_width'] = '268dp'
LAYOUTS['dialog_list_item'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:gravity="center_vertical">
    <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/left_icon" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Icon"/>
    <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:paddingStart="12dp" android:orientation="vertical">
        <TextView android:id="@+id/main_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#212121"/>
        <TextView android:id="@+id/sub_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
    </LinearLayout>
</LinearLayout>
'''
# A22 (ClazzActivityMessageListActivity via LoadMoreListBinding, root the LinearLayout it casts): the messages fill the
# page inside the load-more layout; the empty page (its picture and text) shows only when the code finds no messages;
# the binding's load button, which the screen never uses, starts gone
LAYOUTS['load_more_list_layout'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    <LinearLayout android:id="@+id/empty_page" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:gravity="center_horizontal" android:padding="24dp" android:visibility="gone">
        <ImageView android:id="@+id/empty_icon" android:layout_width="96dp" android:layout_height="96dp" android:src="@drawable/placeholder_image" android:contentDescription="No messages"/>
        <TextView android:id="@+id/empty_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:textColor="#757575"/>
    </LinearLayout>
    <com.alvivel.android.library.view.LoadMoreLayout android:id="@+id/loadmore" android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1">
        <com.alvivel.android.library.view.recyclerview.Alo7RecyclerView android:id="@+id/list_view" android:layout_width="match_parent" android:layout_height="match_parent"/>
    </com.alvivel.android.library.view.LoadMoreLayout>
    <Button android:id="@+id/dasf_load_button" android:layout_width="0dp" android:layout_height="0dp" android:visibility="gone"/>
</LinearLayout>
'''
# A22 (ClazzActivityMessageHolder): one message, the type icon with the unread dot, then title, content and time, and
# the arrow of the messages that open something
LAYOUTS['layout_item_clazz_activity_message'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:gravity="center_vertical" android:padding="12dp" android:background="#FFFFFF">
    <FrameLayout android:layout_width="40dp" android:layout_height="40dp">
        <ImageView android:id="@+id/im_icon" android:layout_width="40dp" android:layout_height="40dp" android:src="@drawable/placeholder_image" android:contentDescription="Message type"/>
        <View android:id="@+id/dot_view" android:layout_width="8dp" android:layout_height="8dp" android:layout_gravity="top|end" android:background="#F44336" android:visibility="gone"/>
    </FrameLayout>
    <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:paddingStart="12dp" android:paddingEnd="8dp" android:orientation="vertical">
        <TextView android:id="@+id/title_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#212121"/>
        <TextView android:id="@+id/content_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#424242"/>
        <TextView android:id="@+id/message_time_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="12sp" android:textColor="#757575"/>
    </LinearLayout>
    <ImageView android:id="@+id/arrow_icon" android:layout_width="16dp" android:layout_height="16dp" android:src="@drawable/placeholder_image" android:contentDescription="Open"/>
</LinearLayout>
'''
# A17 (AccountSwitchActivity): the switcher's first child, the add-account avatar, says what its tap does
LAYOUTS['circle_avatar'] = LAYOUTS['circle_avatar'].replace(
    '<de.hdodenhof.circleimageview.CircleImageView android:id="@+id/avatar_primary" android:layout_width="64dp" android:layout_height="64dp" android:src="@drawable/placeholder_image" android:contentDescription="Add account"/>',
    '<LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="vertical" android:gravity="center_horizontal">\n'
    '                <de.hdodenhof.circleimageview.CircleImageView android:id="@+id/avatar_primary" android:layout_width="64dp" android:layout_height="64dp" android:src="@drawable/placeholder_image" android:contentDescription="Add account"/>\n'
    '                <TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#1E88E5" android:text="Add account"/>\n'
    '            </LinearLayout>', 1)
# A24 (AbilityEvaluationEntryActivity via ScrollButtonsBinding, root the ScrollView it casts): the message over the
# test button (which the code re-words while the test must wait) with the lock picture the code shows without a
# learning card; the report button sits in the right frame, which the code shows once there is an earlier test; the
# views only the left-out AbilityEvaluationEntryActivity_ViewBinding looks up are left out
LAYOUTS['scroll_buttons'] = '''<?xml version="1.0" encoding="utf-8"?>
<ScrollView xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:padding="16dp">
        <TextView android:id="@+id/message_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingBottom="16dp" android:textSize="16sp" android:textColor="#212121"/>
        <FrameLayout android:id="@+id/left_frame" android:layout_width="match_parent" android:layout_height="wrap_content">
            <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:gravity="center_vertical">
                <Button android:id="@+id/first_button" android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:text="Take the test"/>
                <ImageView android:id="@+id/image_view" android:layout_width="24dp" android:layout_height="24dp" android:layout_marginStart="8dp" android:src="@drawable/placeholder_image" android:contentDescription="Needs a learning card" android:visibility="gone"/>
            </LinearLayout>
        </FrameLayout>
        <FrameLayout android:id="@+id/right_frame" android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_marginTop="8dp" android:visibility="gone">
            <Button android:id="@+id/second_button" android:layout_width="match_parent" android:layout_height="wrap_content" android:text="View report"/>
        </FrameLayout>
    </LinearLayout>
</ScrollView>
'''
# A26 (OperationEventAdapter/OperationEventHolder): one event, its cover beside its state icon and introduction; the
# mark the code shows over an event that takes no tap starts gone
LAYOUTS['item_operation_event'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:gravity="center_vertical" android:padding="12dp" android:background="#FFFFFF">
    <ImageView android:id="@+id/event_cover" android:layout_width="96dp" android:layout_height="64dp" android:scaleType="centerCrop" android:src="@drawable/placeholder_image" android:contentDescription="Event cover"/>
    <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:paddingStart="12dp" android:orientation="vertical">
        <ImageView android:id="@+id/event_state_icon" android:layout_width="24dp" android:layout_height="24dp" android:contentDescription="Event state"/>
        <TextView android:id="@+id/introduction_text" android:layout_width="wrap_content" android:layout_height="wrap_content" android:paddingTop="4dp" android:textColor="#212121"/>
        <TextView android:id="@+id/mark_clickable" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575" android:text="Not open" android:visibility="gone"/>
    </LinearLayout>
</LinearLayout>
'''
# A27 (Alo7TextBox, the feedback form's description; a LinearLayout that inflates this into itself): the one field the
# box reads, worded, over its count and limit on one line; the second field and counts that nothing reads are left out
# (a user could type into them; the second field's id, text_box, is the box's own in scroll_form)
LAYOUTS['view_alo7_text_box'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">
    <EditText android:id="@+id/edit" android:layout_width="match_parent" android:layout_height="wrap_content" android:minLines="3" android:gravity="top|start" android:padding="8dp" android:textColor="#212121" android:hint="@string/feedback_describe_problem"/>
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:gravity="end">
        <TextView android:id="@+id/count" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
        <TextView android:id="@+id/limit" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
    </LinearLayout>
</LinearLayout>
'''
# A16 (SafeCenterActivity): the two rows, each titled for the screen its tap opens; the delete-account entry was an
# empty text, which no one could see
LAYOUTS['activity_account_security'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto" android:layout_width="match_parent" android:layout_height="match_parent" android:orientation="vertical" android:background="#FFFFFF">
    %s
</LinearLayout>
''' % '\n    '.join(_CELL % v for v in (('cell_phone', '@string/change_phone_num'), ('cell_unregister_account', 'Delete account')))
# A18 (ClazzListActivity's empty header, shown while no class is ongoing): picture, hint and the join button; the views
# only the left-out ClazzListActivity_ViewBinding looks up are left out
LAYOUTS['view_empty_layout'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical" android:gravity="center_horizontal" android:padding="16dp" android:background="#FFFFFF">
    <ImageView android:id="@+id/img_icon" android:layout_width="64dp" android:layout_height="64dp" android:src="@drawable/placeholder_image" android:contentDescription="No class"/>
    <TextView android:id="@+id/tv_hint" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:textColor="#757575"/>
    <Button android:id="@+id/btn_empty" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
</LinearLayout>
'''
# A18 (ClazzAdapter/ClazzHolder): one class, its icon beside its name with the type mark, code and school, the quit
# button (shown by the code for classes that can be quit), and the mask the code lays over a finished class
LAYOUTS['layout_item_clazz'] = '''<?xml version="1.0" encoding="utf-8"?>
<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:background="#FFFFFF">
    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="horizontal" android:gravity="center_vertical" android:padding="12dp">
        <ImageView android:id="@+id/clazz_icon" android:layout_width="48dp" android:layout_height="48dp" android:src="@drawable/placeholder_image" android:contentDescription="Class"/>
        <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:paddingStart="12dp" android:orientation="vertical">
            <LinearLayout android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="horizontal" android:gravity="center_vertical">
                <TextView android:id="@+id/clazz_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#212121"/>
                <ImageView android:id="@+id/clazz_type" android:layout_width="16dp" android:layout_height="16dp" android:layout_marginStart="4dp" android:contentDescription="Class type"/>
            </LinearLayout>
            <TextView android:id="@+id/clazz_code" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
            <TextView android:id="@+id/school_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textColor="#757575"/>
        </LinearLayout>
        <ImageView android:id="@+id/quit_clazz" android:layout_width="32dp" android:layout_height="32dp" android:padding="4dp" android:src="@drawable/placeholder_image" android:contentDescription="Leave the class"/>
    </LinearLayout>
    <View android:id="@+id/finished_mask" android:layout_width="match_parent" android:layout_height="match_parent" android:background="#80FFFFFF" android:visibility="gone"/>
</FrameLayout>
'''
# A23/B24 (FindBannerFragment.showGuide: the first visit's guide tip, layout 2131493171, under the highlighted channels):
# a few white words on the guide's dimmed screen (it was a white page with an empty text over the tab)
LAYOUTS['fragment_find_banner_0133'] = '''<?xml version="1.0" encoding="utf-8"?>
<TextView xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:textSize="16sp" android:textColor="#FFFFFF" android:text="Tap a channel to explore it."/>
'''
# A22 (ClazzActivityMessageListActivity: setLoadingEndView(R.layout.load_end_item)): the list's end line; the views of
# the left-out ClazzActivityMessageListActivity_ViewBinding it held are left out
LAYOUTS['load_end_item'] = '''<?xml version="1.0" encoding="utf-8"?>
<TextView xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center" android:padding="12dp" android:textColor="#9E9E9E" android:text="No more messages"/>
'''

# ---------------------------------------------------------------------------------------------------------
# issue 27c
# B1/B4 the guides that a first visit lays over the course tab (DialogUtil2, a dialog of FullScreenDialogStyle that
# any touch on its layout dismisses): the dialog covers the screen, as its style's name says (a floating dialog wrapped
# its empty text into a 16 x 35 px box), and each guide words what it shows and where to tap
STYLES = globals().get('STYLES', {})
STYLES['FullScreenDialogStyle'] = ('Theme.AppCompat.Light.Dialog', {
    'windowNoTitle': 'true', 'android:windowBackground': '@android:color/transparent', 'android:backgroundDimEnabled': 'true',
    'android:windowFullscreen': 'true', 'android:windowIsFloating': 'false'})
for _lay, _words in [('task_card_mask_v1', "The tasks your teacher gives show here. Tap a task to start it."),
                     ('upcoming_lesson_mask', 'Tap Timetable to see your coming lessons.')]:
    LAYOUTS[_lay] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="match_parent" android:gravity="center" android:orientation="vertical" android:padding="24dp" android:background="#99000000">
    <TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:gravity="center" android:text="%s" android:textSize="18sp" android:textColor="#FFFFFF"/>
    <TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="16dp" android:text="Tap anywhere to go on" android:textColor="#FFFFFF"/>
</LinearLayout>
''' % _words
# B12 ListenActivity.onClick closes the screen on back_arrow, opens the track's album on button_album and the track
# list on list_image; no view had those ids, and the title bar that the page hides holds none. They stand in a row over
# the cover, worded, and reach onClick through android:onClick
LAYOUTS['view_dubbing_source_player'] = LAYOUTS['view_dubbing_source_player'].replace('<ViewSwitcher android:id="@+id/bookCoverView"', '''<LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal">
            <TextView android:id="@+id/back_arrow" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:onClick="onClick" android:text="Back" android:textColor="#1E88E5"/>
            <View android:layout_width="0dp" android:layout_height="1dp" android:layout_weight="1"/>
            <TextView android:id="@+id/button_album" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:onClick="onClick" android:text="Album" android:textColor="#1E88E5"/>
            <TextView android:id="@+id/list_image" android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="12dp" android:onClick="onClick" android:text="Tracks" android:textColor="#1E88E5"/>
        </LinearLayout>
        <ViewSwitcher android:id="@+id/bookCoverView"''', 1)
# B11 a category's or course book's row (ClickableListAdapter; CategoryAdapter and CourseBookAdapter show the parts
# they need): the cover with the learning-card mark on it, beside the name, the count, the learning-card note and
# the last-studied badge, then the download button and the arrow. Stacked, each row was 323 px high. The learning-card
# note and mark start gone: CourseBookAdapter shows them for a book the user has no card for, CategoryAdapter never
LAYOUTS['layout_course_book_item'] = '''<?xml version="1.0" encoding="utf-8"?>
<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_vertical" android:orientation="horizontal" android:padding="12dp" android:background="#FFFFFF">
    <View android:id="@+id/v_course_book_item_selected" android:layout_width="4dp" android:layout_height="48dp" android:layout_marginEnd="8dp" android:background="#1E88E5"/>
    <FrameLayout android:layout_width="48dp" android:layout_height="48dp">
        <ImageView android:id="@+id/iv_course_book_item_alo7" android:layout_width="match_parent" android:layout_height="match_parent" android:scaleType="centerCrop" android:src="@drawable/placeholder_image" android:contentDescription="Cover"/>
        <ImageView android:id="@+id/v_course_book_visa_icon" android:visibility="gone" android:layout_width="16dp" android:layout_height="16dp" android:layout_gravity="top|end" android:contentDescription="Learning card"/>
    </FrameLayout>
    <LinearLayout android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:paddingStart="12dp" android:paddingEnd="8dp">
        <TextView android:id="@+id/tv_course_book_item_name" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="16sp" android:textColor="#212121"/>
        <TextView android:id="@+id/tv_course_book_item_count" android:layout_width="wrap_content" android:layout_height="wrap_content" android:textSize="12sp" android:textColor="#757575"/>
        <TextView android:id="@+id/v_course_book_visa" android:visibility="gone" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="Needs a learning card" android:textSize="12sp" android:textColor="#E65100"/>
        <TextView android:id="@+id/tv_last_learn" android:layout_width="wrap_content" android:layout_height="wrap_content" android:text="Last studied" android:textSize="12sp" android:textColor="#1E88E5"/>
    </LinearLayout>
    <Button android:id="@+id/btn_course_book_item_action" android:layout_width="wrap_content" android:layout_height="wrap_content"/>
    <ImageView android:id="@+id/iv_course_book_item_go" android:layout_width="16dp" android:layout_height="16dp" android:src="@drawable/placeholder_image" android:contentDescription="Open"/>
</LinearLayout>
'''
# B11 a package in the grid of a unit's packages (PackageAdapter, two columns): the icon over the name, the progress
# and the rating, as a grid cell is laid out; side by side, the name had a few pixels and read one letter a line
LAYOUTS['item_package'] = LAYOUTS['item_package'].replace(
    'android:gravity="center_vertical" android:orientation="horizontal">', 'android:gravity="center_horizontal" android:orientation="vertical">', 1).replace(
    'android:layout_width="0dp" android:layout_height="wrap_content" android:layout_weight="1" android:orientation="vertical" android:paddingStart="12dp">',
    'android:layout_width="match_parent" android:layout_height="wrap_content" android:gravity="center_horizontal" android:orientation="vertical" android:paddingTop="8dp">', 1)
# B11 the packages grid's spacing (PackageGridActivity, GridSpacingItemDecoration) was 121dp, read from the number in
# its generated name: two 99 px cells with the name wrapped and the stars cut off
DIMENS['package_grid_activity_0121'] = '8dp'

# issue 27d: sizes that took their value from the number in their name. The find tab's banner indicators
# (FindBannerFragment: slider gap and radius; the radius is also AwjLessonDetailActivity's popup margin) and
# the daily knowledge share image's width (DailyKnowledgeActivity.shareAsImage)
DIMENS['banner_view_pager_auto_play_0285'] = '4dp'
DIMENS['banner_view_pager_auto_play_0316'] = '4dp'
DIMENS['daily_knowledge_activity_0158'] = '320dp'
