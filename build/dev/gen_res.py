#!/usr/bin/env python3
"""Generate src/main/res for the app from the R references in src/main/java.

Run: python3 build/dev/gen_res.py   (writes src/main/res and src/main/stable-ids.txt, with
target/gen_res/{report.txt,fixed.tsv}; reads target/aar, which the Maven build fills).
"""
import os, re, sys, json, struct, zlib, hashlib, shutil, collections, fnmatch

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
SRC = ROOT + '/src/main/java'
RES = ROOT + '/src/main/res'
OUT = ROOT + '/target/gen_res'
PKG = 'com.alvivel.android.student'
HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, HERE)
try:
    import res_overrides as OV
except ImportError:
    OV = None

TYPES = ('anim animator array attr bool color dimen drawable font id integer interpolator layout '
         'menu mipmap plurals raw string style styleable xml transition navigation').split()
HOLDERS = ['R', 'R2', 'R_2', 'AppResources', 'AocResources', 'UtilsResources',
           'ResourceIds', 'AscResources', 'VideoRecordingResources']
EXPLICIT_HOLDER_FILES = ['com/alvivel/android/alo7share/R2.java',
                         'com/alvivel/android/media/ResourceIds.java',
                         'com/alvivel/android/asc/AscResources.java',
                         'com/alvivel/android/jsvideorecording/VideoRecordingResources.java']
TYPE_BYTE = {0x01: 'anim', 0x03: 'array', 0x04: 'attr', 0x05: 'bool', 0x06: 'color', 0x07: 'dimen',
             0x08: 'drawable', 0x09: 'id', 0x0a: 'integer', 0x0c: 'layout', 0x12: 'string',
             0x13: 'style', 0x15: 'xml'}
LO, HI = 0x7f010000, 0x7f15ffff

REF_RE = re.compile(r'(?<![\w.])((?:[a-z]\w*\.)*)(%s)\.(%s)\.(\w+)' % ('|'.join(HOLDERS), '|'.join(TYPES)))
LIT_RE = re.compile(r'(?<![\w.])(21[0-9]{8})(?![\w.])')


def snake(s):
    s = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', s)
    s = re.sub(r'([A-Z]+)([A-Z][a-z])', r'\1_\2', s)
    return re.sub(r'_+', '_', s).strip('_').lower()


def read_sources():
    files = {}
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith('.java') or f.endswith('.kt'):
                p = os.path.join(d, f)
                with open(p, encoding='utf-8', errors='replace') as fh:
                    files[os.path.relpath(p, SRC)] = fh.read()
    return files


def strip_comments(t):
    # keep string literals; drop // and /* */ comments (length-preserving not needed)
    out, i, n = [], 0, len(t)
    while i < n:
        c = t[i]
        if c == '"':
            j = i + 1
            while j < n and t[j] != '"' and t[j] != '\n':
                j += 2 if t[j] == '\\' else 1
            out.append(t[i:j + 1]); i = j + 1
        elif t.startswith('//', i):
            j = t.find('\n', i); j = n if j < 0 else j
            i = j
        elif t.startswith('/*', i):
            j = t.find('*/', i + 2); j = n if j < 0 else j + 2
            out.append(' '); i = j
        elif c == "'":
            j = i + 1
            while j < n and t[j] != "'" and t[j] != '\n':
                j += 2 if t[j] == '\\' else 1
            out.append(t[i:j + 1]); i = j + 1
        else:
            out.append(c); i += 1
    return ''.join(out)


def main_class(path):
    return os.path.basename(path).rsplit('.', 1)[0]


# ----------------------------------------------------------------------------------------------
files = read_sources()
code = {p: strip_comments(t) for p, t in files.items()}

# named references
named = collections.defaultdict(set)        # type -> names
for p, t in code.items():
    for m in REF_RE.finditer(t):
        prefix, holder, typ, name = m.groups()
        if prefix == 'android.' and holder == 'R':
            continue
        if p in EXPLICIT_HOLDER_FILES:
            continue
        named[typ].add(name)

# explicit holders
fixed = {}            # value -> (type, name, priority)
fixed_by_name = {}    # (type, name) -> value
for hp in EXPLICIT_HOLDER_FILES:
    cur = None
    for line in code[hp].split('\n'):
        m = re.search(r'static final class (\w+)', line)
        if m:
            cur = m.group(1); continue
        m = re.search(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if m and cur in TYPE_BYTE.values() and cur != 'styleable':
            v = int(m.group(2), 0)
            if LO <= v <= HI:
                fixed[v] = (cur, m.group(1), 0)
                fixed_by_name[(cur, m.group(1))] = v

# literal occurrences
lits = []   # (file, pos, value)
for p, t in code.items():
    if p in EXPLICIT_HOLDER_FILES:
        continue
    for m in LIT_RE.finditer(t):
        v = int(m.group(1))
        if LO <= v <= HI and (v >> 16) & 0xff in TYPE_BYTE:
            lits.append((p, m.start(), v))


def stmt_bounds(t, pos):
    a = max(t.rfind(';', 0, pos), t.rfind('{', 0, pos), t.rfind('}', 0, pos)) + 1
    b = min([x for x in (t.find(';', pos), t.find('{', pos), t.find('}', pos)) if x >= 0] or [len(t)])
    return a, b


BAD_VARS = {'i', 'id', 'j', 'k', 'res', 'resId', 'resid', 'n', 'value', 'it', 'x', 'ret', 'result',
            'layout', 'layoutId', 'layoutRes', 'drawable', 'color', 'string', 'text', 'textRes',
            'missingId', 'viewId', 'iconRes', 'icon', 'titleRes', 'stringRes', 'resource', 'r', 'var1',
            'var2', 'var3', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'tmp', 'msg', 'message', 'imageRes',
            'bg', 'background', 'drawableRes', 'colorRes', 'textColor', 'style', 'theme'}

cands = collections.defaultdict(list)   # value -> [(prio, name)]
lit_types = {}


def cls_layout_name(cls):
    c = cls
    for suf, pre in (('Binding', ''), ('Activity', 'activity_'), ('Fragment', 'fragment_'),
                     ('DialogFragment', 'dialog_'), ('Dialog', 'dialog_'), ('Adapter', 'item_'),
                     ('ViewHolder', 'item_'), ('Holder', 'item_'), ('View', 'view_'), ('Layout', 'layout_'),
                     ('Popup', 'popup_'), ('PopupWindow', 'popup_'), ('Cell', 'cell_'), ('Item', 'item_')):
        if c.endswith(suf) and len(c) > len(suf):
            return pre + snake(c[:-len(suf)]) if pre else snake(c[:-len(suf)])
    return 'layout_' + snake(c)


for p, pos, v in lits:
    t = code[p]
    typ = TYPE_BYTE[(v >> 16) & 0xff]
    lit_types[v] = typ
    a, b = stmt_bounds(t, pos)
    st = t[a:b]
    s = str(v)
    cls = main_class(p)
    m = re.search(r'(?:^|\s)(?:(?:public|private|protected|static|final|const|val|var|int)\s+)*([A-Za-z_]\w*)\s*(?::\s*Int\s*)?=\s*' + s + r'\s*$', st.strip() if st.strip().endswith(s) else '')
    if m and m.group(1) not in BAD_VARS and len(m.group(1)) > 2 and not re.match(r'^(?:id|i|resId)\d*$', m.group(1)):
        nm = m.group(1)
        nm = nm.lower() if nm.isupper() or '_' in nm else snake(nm)
        nm = re.sub(r'^(?:res_|id_)', '', nm)
        cands[v].append((1, nm))
        continue
    # binding / findViewById assignment
    m = re.search(r'([A-Za-z_]\w*)\s*=\s*(?:\([\w.<>]+\)\s*)?[\w.()]*?(?:findChildViewById|findViewById|findRequiredView\w*)\s*(?:<[\w.]+>)?\(\s*(?:\w+\s*,\s*)?' + s + r'\b', st)
    if m and m.group(1) not in BAD_VARS:
        cands[v].append((1, snake(m.group(1)))); continue
    if typ == 'id':
        # i = N; followed by lookup: look at next statement
        nxt = t[b:b + 400]
        mv = re.search(r'(\w+)\s*=\s*' + s + r'\s*$', st.strip())
        alt = '|' + mv.group(1) if mv else ''
        m = re.search(r'([A-Za-z_]\w*)\s*=\s*(?:\([\w.<>]+\)\s*)?[\w.]*find\w*\s*\(\s*(?:\w+\s*,\s*)?(?:' + s + alt + r')\s*\)', nxt)
        if m:
            cands[v].append((1, snake(m.group(1)))); continue
        m = re.search(r'([A-Za-z_]\w*)\s*=\s*[^;]*?\b' + s + r'\b', st)
        if m and m.group(1) not in BAD_VARS:
            cands[v].append((2, snake(m.group(1)))); continue
        cands[v].append((4, snake(cls) + '_view_%04x' % (v & 0xffff))); continue
    if typ == 'layout':
        sm = re.search(r'"([a-z][a-z0-9_]{3,40})"', st)
        if sm:
            cands[v].append((2, sm.group(1))); continue
        cands[v].append((3, cls_layout_name(cls))); continue
    # receiver.setX(... N ...)
    m = re.search(r'(\w+)\s*\.\s*(set\w+|show\w*|add\w*)\s*\([^;]*?\b' + s + r'\b', st)
    if m and m.group(1) not in ('this', 'ToastUtils', 'Toast', 'itemView', 'view', 'holder', 'helper', 'v'):
        base = snake(m.group(1)) + '_' + snake(re.sub(r'^set', '', m.group(2)))
        cands[v].append((2, base)); continue
    m = re.search(r'(\w+)\s*\(\s*[^;]*\b' + s + r'\b', st)
    verb = snake(m.group(1)) if m else 'res'
    if 'toast' in st.lower() or 'show_error' in verb or verb.startswith('show'):
        cands[v].append((3, snake(cls) + '_toast_%04x' % (v & 0xffff))); continue
    cands[v].append((4, snake(cls) + '_%04x' % (v & 0xffff)))

# choose names for fixed literal values
used = collections.defaultdict(set)
for v, (typ, nm, _) in fixed.items():
    used[typ].add(nm)
for v in sorted(lit_types):
    if v in fixed:
        continue
    typ = lit_types[v]
    cs = cands[v]
    best = min(c[0] for c in cs)
    names = collections.Counter(c[1] for c in cs if c[0] == best)
    nm = names.most_common(1)[0][0]
    if typ in ('style',):
        nm = nm[0].upper() + nm[1:]
    if OV and (typ, v) in getattr(OV, 'FIXED_NAMES', {}):
        nm = OV.FIXED_NAMES[(typ, v)]
    base = nm
    if nm in used[typ] or (typ != 'id' and (typ, nm) in fixed_by_name):
        nm = base + '_%04x' % (v & 0xffff)
    used[typ].add(nm)
    fixed[v] = (typ, nm, best)
    fixed_by_name[(typ, nm)] = v

name_of_lit = {v: fixed[v][1] for v in fixed}
# all resources wanted: type -> set(names)
want = collections.defaultdict(set)
for typ, ns in named.items():
    want[typ] |= ns
for v, (typ, nm, _) in fixed.items():
    want[typ].add(nm)

# normalized code: literals and refs -> @@type/name@@
def normalize(p, t):
    def rl(m):
        v = int(m.group(1))
        if v in fixed:
            return '@@%s/%s@@' % (fixed[v][0], fixed[v][1])
        return m.group(0)
    def rr(m):
        prefix, holder, typ, name = m.groups()
        if prefix == 'android.' and holder == 'R':
            return '@@android:%s/%s@@' % (typ, name)
        return '@@%s/%s@@' % (typ, name)
    t = LIT_RE.sub(rl, t)
    return REF_RE.sub(rr, t)


norm = {p: normalize(p, t) for p, t in code.items() if p not in EXPLICIT_HOLDER_FILES}

# ----------------------------------------------------------------------------------------------
# classes in the tree
tree_classes = {}      # fqn -> path
simple_index = collections.defaultdict(set)
pkg_of = {}
extends_of = {}        # fqn -> (simple super, path)
abstract = set()
for p, t in code.items():
    m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
    pk = m.group(1) if m else ''
    pkg_of[p] = pk
    if p.endswith('.java'):
        names = [main_class(p)]
    else:
        names = re.findall(r'^(?:[a-z ]*\s)?(?:class|object|interface)\s+(\w+)', t, re.M)
    for n in names:
        fq = (pk + '.' if pk else '') + n
        tree_classes[fq] = p
        simple_index[n].add(fq)
        m = re.search(r'(abstract\s+)?(?:open\s+)?class\s+' + n + r'\b[^{]*?(?:extends\s+([\w.]+)|:\s*([\w.]+)\s*\()', t)
        if m:
            extends_of[fq] = (m.group(2) or m.group(3), p)
            if m.group(1):
                abstract.add(fq)

imports_of = {}
for p, t in code.items():
    imports_of[p] = dict((i.rsplit('.', 1)[1], i) for i in re.findall(r'^\s*import\s+([\w.]+)\s*;?\s*$', t, re.M))

FRAMEWORK = {}
for n in ('TextView Button EditText ImageView ImageButton LinearLayout FrameLayout RelativeLayout ScrollView '
          'HorizontalScrollView ProgressBar SeekBar CheckBox RadioButton RadioGroup Switch ListView GridView '
          'RatingBar VideoView Space TableLayout TableRow GridLayout ViewFlipper ViewAnimator ToggleButton '
          'CheckedTextView Chronometer TextClock NumberPicker Spinner ViewSwitcher TextSwitcher ImageSwitcher '
          'CompoundButton AutoCompleteTextView ExpandableListView AbsListView AdapterView Toolbar SearchView '
          'TabHost TabWidget QuickContactBadge MediaController DatePicker TimePicker CalendarView').split():
    FRAMEWORK[n] = 'android.widget.' + n
for n in 'View ViewGroup ViewStub SurfaceView TextureView'.split():
    FRAMEWORK[n] = 'android.view.' + n
FRAMEWORK['WebView'] = 'android.webkit.WebView'
LIB_PREFIXES = ('android.', 'androidx.', 'com.google.android.material.', 'com.airbnb.lottie.', 'de.hdodenhof.',
                'in.srain.cube.views.ptr.', 'com.scwang.smart.', 'com.google.android.flexbox.', 'cn.jzvd.',
                'com.prolificinteractive.materialcalendarview.')
LIB_AVAILABLE_CLASSES = None


def lib_class_exists(fq):
    global LIB_AVAILABLE_CLASSES
    if LIB_AVAILABLE_CLASSES is None:
        LIB_AVAILABLE_CLASSES = set()
        import zipfile, io
        d = ROOT + '/target/aar'
        if os.path.isdir(d):
            for f in os.listdir(d):
                try:
                    z = zipfile.ZipFile(os.path.join(d, f))
                    cj = zipfile.ZipFile(io.BytesIO(z.read('classes.jar')))
                    for n in cj.namelist():
                        if n.endswith('.class'):
                            LIB_AVAILABLE_CLASSES.add(n[:-6].replace('/', '.').replace('$', '.'))
                except Exception:
                    pass
    if fq.startswith('android.'):
        return True
    return fq in LIB_AVAILABLE_CLASSES


notes = collections.defaultdict(set)


def resolve(simple, p):
    simple = simple.strip()
    if '.' in simple and simple[0].islower():
        return simple
    outer = simple.split('.')[0]
    imp = imports_of.get(p, {})
    if outer in imp:
        return imp[outer] + simple[len(outer):]
    pk = pkg_of.get(p, '')
    if (pk + '.' + outer) in tree_classes:
        return pk + '.' + simple
    if simple in FRAMEWORK:
        return FRAMEWORK[simple]
    if len(simple_index.get(outer, ())) == 1:
        return next(iter(simple_index[outer])) + simple[len(outer):]
    return simple


def fallback(simple):
    s = simple
    for key, fq in (('RecyclerView', 'androidx.recyclerview.widget.RecyclerView'), ('ViewPager', 'androidx.viewpager.widget.ViewPager'),
                    ('EditText', 'android.widget.EditText'), ('TextView', 'android.widget.TextView'), ('Button', 'android.widget.Button'),
                    ('ImageView', 'android.widget.ImageView'), ('WebView', 'android.webkit.WebView'), ('SeekBar', 'android.widget.SeekBar'),
                    ('ProgressBar', 'android.widget.ProgressBar'), ('ScrollView', 'android.widget.ScrollView'), ('CheckBox', 'android.widget.CheckBox'),
                    ('Text', 'android.widget.TextView'), ('Label', 'android.widget.TextView'), ('Image', 'android.widget.ImageView'),
                    ('Icon', 'android.widget.ImageView'), ('Avatar', 'android.widget.ImageView'), ('LinearLayout', 'android.widget.LinearLayout'),
                    ('RelativeLayout', 'android.widget.RelativeLayout'), ('Layout', 'android.widget.FrameLayout'), ('Group', 'android.widget.FrameLayout'),
                    ('Container', 'android.widget.FrameLayout'), ('Bar', 'android.widget.FrameLayout'), ('Cell', 'android.widget.FrameLayout'),
                    ('Card', 'android.widget.FrameLayout'), ('Item', 'android.widget.FrameLayout')):
        if key in s:
            return fq
    return 'android.view.View'


# the build compiles src/main/java less pom.xml's <exclude> entries ('?' stands for '$')
LEFT_OUT = re.findall(r'<exclude>([^<]+)</exclude>', open(ROOT + '/pom.xml').read().split('<excludes>', 1)[-1].split('</excludes>', 1)[0])
in_build = {p for p in code if not any(fnmatch.fnmatchcase(p, x) for x in LEFT_OUT)}
_users = {}


def users(fq):
    """(named by any other file, named by a file of the build): files other than fq's own (and its _ViewBinding)."""
    if fq not in _users:
        path = tree_classes[fq]
        pk, simple = fq.rsplit('.', 1) if '.' in fq else ('', fq)
        own = os.path.dirname(path) + '/' + simple
        word = re.compile(r'\b' + simple + r'\b')
        us = {q for q in code if q != path and not q.startswith((own + '_ViewBinding', own + '.', own + '$'))
              and word.search(code[q]) and (pkg_of[q] == pk or fq in code[q] or (pk + '.*') in code[q])}
        _users[fq] = (bool(us), bool(us & in_build))
    return _users[fq]


def left_out_only(fq):
    """A class the build leaves out, or one that only left-out files name (an older copy)."""
    named, built = users(fq)
    return tree_classes[fq] not in in_build or (named and not built)


class Fq(str):
    """A view class, remembering whether the file that named it is in the build."""
    built = True


def built_view(fq, p):
    """fq as the build has it: a class only left-out files use gives way to its built twin (same simple name)."""
    if fq in tree_classes and left_out_only(fq):
        simple = fq.split('.')[-1]
        twins = sorted((not users(t)[1], t) for t in simple_index[simple] if t != fq and t in tree_classes and not left_out_only(t))
        twins = [t for _, t in twins]
        if twins:
            notes['left-out-only view class, built twin used'].add('%s -> %s' % (fq, twins[0]))
            fq = twins[0]
        elif tree_classes[fq] not in in_build:
            notes['left-out view class, its framework/library ancestor used'].add(fq)
            fq = ancestry(fq)
    fq = Fq(fq)
    fq.built = p in in_build
    return fq


def usable_view(simple, p):
    """FQN usable as an XML tag for the type written as `simple` in file p."""
    fq = resolve(simple, p)
    if fq in tree_classes or '.'.join(fq.split('.')[:-1]) in tree_classes:
        if fq in abstract:
            notes['abstract view class used, framework type instead'].add(fq)
            return fallback(simple)
        return built_view(fq, p)
    if fq.startswith(LIB_PREFIXES) and lib_class_exists(fq):
        return fq
    if fq.startswith(LIB_PREFIXES) and not fq.startswith(('com.alvivel',)):
        if ROOT and os.path.isdir(ROOT + '/target/aar') and not fq.startswith('android.'):
            notes['library view class not in the AARs, framework type instead'].add(fq)
            return fallback(simple.split('.')[-1])
        return fq
    notes['view class missing from the tree, nearest framework type used'].add(fq)
    return fallback(simple.split('.')[-1])


TEXT_BASES = {'android.widget.TextView', 'android.widget.Button', 'android.widget.EditText', 'android.widget.CheckBox',
              'android.widget.RadioButton', 'android.widget.Switch', 'android.widget.CheckedTextView', 'android.widget.ToggleButton',
              'android.widget.AutoCompleteTextView', 'android.widget.CompoundButton', 'android.widget.Chronometer', 'android.widget.TextClock'}
IMAGE_BASES = {'android.widget.ImageView', 'android.widget.ImageButton'}


def ancestry(fq, depth=0):
    """Return a framework/library ancestor FQN for fq (itself if framework/library)."""
    if depth > 8:
        return 'android.view.View'
    if fq in extends_of:
        sup, p = extends_of[fq]
        return ancestry(resolve(sup, p), depth + 1)
    if fq in tree_classes:
        return 'android.view.View'
    return fq


def category(fq):
    a = ancestry(fq)
    s = a.split('.')[-1]
    if a in TEXT_BASES or s.endswith(('TextView', 'Button', 'EditText', 'CheckBox', 'RadioButton', 'Chip')) and 'Image' not in s and 'Floating' not in s:
        return 'text'
    if a in IMAGE_BASES or s.endswith(('ImageView', 'ImageButton')) or 'FloatingActionButton' in s or s == 'LottieAnimationView':
        return 'image'
    if s.endswith(('Layout', 'ScrollView', 'Group', 'ViewPager', 'ViewPager2', 'RecyclerView', 'ListView', 'GridView', 'CardView',
                   'Toolbar', 'TabLayout', 'AppBarLayout', 'WebView', 'ViewFlipper', 'ViewAnimator', 'RadioGroup', 'NestedScrollView')) \
            or s in ('ViewGroup', 'PtrFrameLayout', 'PtrClassicFrameLayout'):
        return 'group'
    return 'view'


# ----------------------------------------------------------------------------------------------
# per-file layout references and view lookups
ID = r'@@id/(\w+)@@'
LOOKUP_RES = [
    re.compile(r'Utils\.\w+\(\s*\w+\s*,\s*' + ID + r'\s*,\s*"[^"]*"\s*,\s*([\w.]+)\.class'),
    re.compile(r'Utils\.(?:findRequiredView|findOptionalView\w*)\(\s*\w+\s*,\s*' + ID + r'()'),
    re.compile(r'@BindView\(\s*' + ID + r'\s*\)\s*(?:@\w+\s+)*(?:(?:public|protected|private|lateinit|internal|var|val)\s+)*(?:\w+\s*:\s*)?([\w.]+)'),
    re.compile(r'findViewById\s*<\s*([\w.]+)\s*>\s*\(\s*' + ID + r'\s*\)'),
    re.compile(r'\(\s*([A-Z][\w.]*)\s*\)\s*(?:[\w.()]*\.)?(?:findViewById|findChildViewById|findView)\s*\(\s*(?:\w+\s*,\s*)?' + ID),
    re.compile(r'([A-Z][\w.]*)(?:<[^<>]*>)?\s+\w+\s*=\s*(?:[\w.()]*\.)?(?:findViewById|findChildViewById|findView)\s*\(\s*(?:\w+\s*,\s*)?' + ID),
    re.compile(r'(?:findViewById|findChildViewById)\s*\(\s*(?:\w+\s*,\s*)?' + ID + r'\s*\)\s*as\??\s*([\w.]+)'),
    re.compile(r'\w+\s*:\s*([A-Z][\w.]*)\??\s*=\s*[\w.()]*findViewById\s*\(\s*' + ID),
    re.compile(r'(?:findViewById|findChildViewById)\s*\(\s*(?:\w+\s*,\s*)?' + ID + r'()'),
    re.compile(r'([A-Z][\w.]*)\s+\w+\s*;\s*(?:[^;]{0,80}?)\w+\s*=\s*(?:[\w.()]*\.)?findViewById\(\s*' + ID + r'()'),
]
LAYOUT_RE = re.compile(r'@@layout/(\w+)@@')

recvless = set()
content_layout = {}
file_layouts = {}   # p -> [(pos, name)]
file_lookups = {}   # p -> [(pos, id, classFQN or None)]
layout_root = {}    # layout -> fqn
bindings_of_file = {}
for p, t in norm.items():
    file_layouts[p] = [(m.start(), m.group(1)) for m in LAYOUT_RE.finditer(t)]
    lk = {}
    for i, rx in enumerate(LOOKUP_RES):
        for m in rx.finditer(t):
            g = m.groups()
            if i in (3, 4, 5, 7):
                cls, idn = g[0], g[1]
            else:
                idn, cls = g[0], g[1]
            if i == 9:
                continue
            if not cls or cls == 'View':
                # untyped lookup assigned to a variable/field: use the declared type of that name
                pre = t[max(0, m.start() - 120):m.start() + (m.group(0).find('find') if 'find' in m.group(0) else 0)]
                va = re.search(r'(\w+)\s*=\s*(?:[\w.()]*\.)?$', pre)
                if va and va.group(1) not in ('id', 'i'):
                    dm = re.search(r'\b([A-Z][\w.]*)(?:<[^;=()]*>)?\s+' + va.group(1) + r'\s*[;=,)]', t) or \
                        re.search(r'\b(?:val|var)\s+' + va.group(1) + r'\s*:\s*([A-Z][\w.]*)', t)
                    if dm and dm.group(1) not in ('View', 'final', 'String'):
                        cls = dm.group(1)
            key = (m.start(), idn)
            if any(k[1] == idn and abs(k[0] - m.start()) < 200 and v for k, v in lk.items()) and not cls:
                continue
            fq = usable_view(cls, p) if cls and cls not in ('View',) else None
            lk[key] = fq if fq else lk.get(key)
            fi = m.group(0).find('findViewById')
            if fi >= 0:
                before = t[:m.start() + fi].rstrip()
                if not before.endswith('.') or before.endswith('this.') or re.search(r'(?:getWindow\(\)|requireActivity\(\)|getActivity\(\)|activity|dialog|mDialog)\s*\.$', before):
                    recvless.add((p, m.start(), idn))
    file_lookups[p] = sorted((k[0], k[1], v) for k, v in lk.items())
    cm = re.search(r'setContentView\s*\(\s*@@layout/(\w+)@@', t) or \
        re.search(r'(?:getLayoutId|getLayoutRes|getLayoutResId|getContentLayoutId|getContentViewId|layoutId|getLayout)\w*\s*(?:\(\s*\))?\s*(?::\s*Int)?\s*(?:\{\s*return\s*|=\s*|get\(\)\s*=\s*)@@layout/(\w+)@@', t)
    if cm:
        content_layout[p] = cm.group(1)
    for m in re.finditer(r'\(\s*([A-Z][\w.]*)\s*\)\s*\w*\.?inflate\s*\(\s*@@layout/(\w+)@@', t):
        if p in in_build or m.group(2) not in layout_root:
            layout_root[m.group(2)] = usable_view(m.group(1), p)

# ViewBinding classes
binding_info = {}   # class fqn -> dict(layout, root, includes{id: binding fqn})
for p, t in norm.items():
    if 'implements ViewBinding' not in t and ': ViewBinding' not in t and not re.search(r'static\s+\w+\s+bind\s*\(', t):
        continue
    cls = main_class(p)
    fq = pkg_of[p] + '.' + cls
    lay = re.search(r'inflate\s*\(\s*@@layout/(\w+)@@', t)
    rm = re.search(r'private\s+final\s+([\w.]+)\s+root(?:View|Layout)?\s*;', t) or re.search(r'=\s*\(\s*([\w.]+)\s*\)\s*(?:rootView|view|root)\s*;', t) or re.search(r'new\s+' + cls + r'\s*\(\s*\(\s*([\w.]+)\s*\)', t)
    root = usable_view(rm.group(1), p) if rm else None
    inc = {}
    for m in re.finditer(r'(\w+Binding)\s+\w+\s*=\s*(\w+Binding)\.bind\(\s*(\w+)\s*\)', t):
        var = m.group(3)
        mm = re.search(r'\b' + re.escape(var) + r'\s*=\s*(?:\([\w.]+\)\s*)?(?:ViewBindings\.)?findChildViewById\(\s*\w+\s*,\s*(?:' + ID + r'|(\w+))', t)
        idn = None
        if mm:
            idn = mm.group(1)
            if not idn:
                # id variable: preceding `id = @@id/x@@;`
                pre = t[:mm.start()]
                m2 = list(re.finditer(r'\b' + mm.group(2) + r'\s*=\s*' + ID, pre))
                idn = m2[-1].group(1) if m2 else None
        if idn:
            inc[idn] = resolve(m.group(2), p)
    # id-variable style lookups: `id = @@id/x@@; T v = findChildViewById(rootView, id)`
    extra = []
    for m in re.finditer(r'\b(\w+)\s*=\s*' + ID + r'\s*;\s*(?:final\s+)?([A-Z][\w.]*)\s+\w+\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?(?:[\w.]+\.)?find\w*\(\s*\w+\s*,\s*\1\s*\)', t):
        extra.append((m.start(), m.group(2), m.group(3)))
    for pos, idn, cls in extra:
        file_lookups[p].append((pos, idn, usable_view(cls, p) if cls != 'View' else None))
    binding_info[fq] = dict(layout=lay.group(1) if lay else None, root=root, includes=inc, path=p)
    if lay and root:
        layout_root.setdefault(lay.group(1), root)

# pieces of one class (A.2.kt, A.3.java ...) share the base file's layouts
for p in list(norm):
    m = re.match(r'(.*)\.\d+\.(kt|java)$', p)
    if m:
        for ext in ('kt', 'java'):
            base = m.group(1) + '.' + ext
            if base in norm:
                file_lookups[base] = file_lookups[base] + [(-1, i, c) for _, i, c in file_lookups[p]]
                file_lookups[p] = []
                break

# merge ButterKnife _ViewBinding lookups into their target class file
for p in list(norm):
    if p.endswith('_ViewBinding.java'):
        tgt = p.replace('_ViewBinding.java', '.java')
        if tgt not in norm:
            tk = p.replace('_ViewBinding.java', '.kt')
            tgt = tk if tk in norm else None
        pos = -1
        if not tgt and '$' in os.path.basename(p):
            outer, inner = os.path.basename(p)[:-len('_ViewBinding.java')].split('$', 1)
            inner = inner.split('$')[-1]
            d = os.path.dirname(p)
            for ext in ('.java', '.kt'):
                q = os.path.join(d, outer + ext)
                if q in norm:
                    tgt = q
                    cm = re.search(r'class\s+' + re.escape(inner) + r'\b', norm[q])
                    pos = cm.start() if cm else -1
                    break
        if tgt:
            # place them at the start of target lookups (position -1 -> nearest following layout)
            file_lookups[tgt] = file_lookups[tgt] + [(pos, i, c) for _, i, c in file_lookups[p]]
            if pos >= 0:
                recvless.difference_update({(tgt, pos, i) for _, i, c in file_lookups[p]})
            file_lookups[p] = []

layout_views = collections.defaultdict(dict)   # layout -> {id: fqn or None}
layout_includes = collections.defaultdict(dict)  # layout -> {id: binding fqn}


layout_src = collections.defaultdict(set)       # layout -> files whose lookups put views in it


def add_view(lay, idn, fq, src=None):
    if (lay, idn) in getattr(OV, 'DROP_VIEWS', ()):
        return
    if src:
        layout_src[lay].add(src)
    d = layout_views[lay]
    old = d.get(idn)
    if old is None or (fq and view_rank(fq) > view_rank(old)):
        d[idn] = fq if fq else old


def view_rank(fq):
    # a class the build uses, then a custom over a framework class, then one named by a file in the build
    ok = fq not in tree_classes or not left_out_only(fq)
    return (ok, fq not in FRAMEWORK.values(), getattr(fq, 'built', True))


unassigned = {}
for p, lks in file_lookups.items():
    if not lks:
        continue
    lays = file_layouts.get(p, [])
    t = norm[p]
    isb = pkg_of[p] + '.' + main_class(p) in binding_info
    if isb:
        b = binding_info[pkg_of[p] + '.' + main_class(p)]
        if b['layout']:
            for _, idn, fq in lks:
                add_view(b['layout'], idn, fq, p)
            for idn, bf in b['includes'].items():
                layout_includes[b['layout']][idn] = bf
            continue
    if not lays:
        unassigned[p] = lks
        continue
    for pos, idn, fq in lks:
        if p in content_layout and ((p, pos, idn) in recvless or pos == -1):
            add_view(content_layout[p], idn, fq, p)
            continue
        before = [l for l in lays if l[0] <= pos]
        lay = before[-1][1] if before else lays[0][1]
        add_view(lay, idn, fq, p)

# cross-file: classes whose lookups have no layout, found next to a layout in another file's statement
cross = 0
for p, lks in unassigned.items():
    cls = main_class(p)
    targets = set()
    for q, t in norm.items():
        if q == p or cls not in t:
            continue
        qlays = file_layouts.get(q, [])
        for m in re.finditer(r'\b' + cls + r'\b', t):
            a, b = stmt_bounds(t, m.start())
            found = [lm.group(1) for lm in LAYOUT_RE.finditer(t[a:b])]
            if not found and re.match(r'\s*(?:\.bind\s*\(|\()', t[m.end():m.end() + 10]):
                near = [l for l in qlays if m.start() - 800 <= l[0] <= m.start()]
                if near:
                    found = [near[-1][1]]
                elif len(set(l[1] for l in qlays)) == 1:
                    found = [qlays[0][1]]
            targets.update(found)
    for bm in re.finditer(r'\b(\w+Binding)\s*\.\s*(?:inflate|bind)\s*\(', norm[p]):
        bb = binding_info.get(resolve(bm.group(1), p))
        if bb and bb['layout']:
            targets.add(bb['layout'])
    fq = pkg_of[p] + '.' + cls
    b = binding_info.get(fq)
    # a binding bound to a child view of a layout has a layout of its own, included there
    targets = {lay for lay in targets if fq not in layout_includes.get(lay, {}).values()}
    for lay in targets:
        cross += 1
        for _, idn, vf in lks:
            add_view(lay, idn, vf, p)
        if b:
            layout_includes[lay].update(b['includes'])
            if b['root']:
                layout_root.setdefault(lay, b['root'])
    if not targets:
        notes['lookups with no layout found (ids still declared)'].add(p)
    elif b and not b['layout']:
        for lay in targets:
            b['layout'] = b['layout'] or lay

# ----------------------------------------------------------------------------------------------
# library resource names (AARs): not redefined here, except ids and app_name
lib_names = set()
try:
    import zipfile
    d = ROOT + '/target/aar'
    for f in os.listdir(d) if os.path.isdir(d) else []:
        try:
            z = zipfile.ZipFile(os.path.join(d, f))
            if 'R.txt' in z.namelist():
                for line in z.read('R.txt').decode().splitlines():
                    parts = line.split()
                    if len(parts) >= 3:
                        lib_names.add((parts[1], parts[2]))
        except Exception:
            pass
except Exception:
    pass


def from_lib(typ, name):
    return (typ, name) in lib_names and typ != 'id' and (typ, name) not in fixed_by_name and name != 'app_name'


def esc(s):
    s = s.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;').replace('"', '\\"').replace("'", "\\'")
    if s[:1] in ('@', '?'):
        s = '\\' + s
    return s


def xesc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;').replace('"', '&quot;')


STOP_PREFIX = re.compile(r'^(?:str_|string_|tv_|txt_|text_|lbl_|label_|hint_|title_|btn_|toast_|msg_|tip_|tips_)')


def words(name):
    n = re.sub(r'_[0-9a-f]{4}$', '', name)
    n = snake(n)
    w = [x for x in n.split('_') if x]
    return w


def phrase(name):
    w = words(name)
    if not w:
        return name
    s = ' '.join(w)
    return s[0].upper() + s[1:]


WORD_FOR = {'clazz': 'class', 'clazzs': 'classes', 'btn': 'button', 'pwd': 'password', 'num': 'number', 'msg': 'message',
            'err': 'error', 'succ': 'success', 'visa': 'learning card', 'visas': 'learning cards', 'hmw': 'homework', 'qr': 'QR'}


def string_phrase(n):
    """A string's default text: its name's words, without the product prefixes and doubled words, abbreviations spelt out."""
    w = words(STOP_PREFIX.sub('', n) or n)
    while len(w) > 1 and w[0] in ('alo7', 'alo', '7', 'aoc', 'asc', 'zm', 'str', 'string', 'c', 'm', 'p'):
        w = w[1:]
    w = [WORD_FOR.get(x, x) for i, x in enumerate(w) if i == 0 or x != w[i - 1]]
    s = ' '.join(w) or n
    return s[0].upper() + s[1:]


def hsv(h, s, v):
    import colorsys
    r, g, b = colorsys.hsv_to_rgb(h, s, v)
    return '#%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))


def name_hash(name):
    return int(hashlib.md5(name.encode()).hexdigest()[:8], 16)


NAMED_COLORS = [('transparent', '#00000000'), ('white', '#FFFFFF'), ('black', '#212121'), ('red', '#E53935'),
                ('green', '#43A047'), ('blue', '#1E88E5'), ('yellow', '#FDD835'), ('orange', '#FB8C00'),
                ('gray', '#9E9E9E'), ('grey', '#9E9E9E'), ('pink', '#EC407A'), ('purple', '#8E24AA'),
                ('divider', '#E0E0E0'), ('line', '#E0E0E0'), ('shadow', '#33000000'), ('mask', '#80000000'),
                ('primary_dark', '#1565C0'), ('primary', '#1E88E5'), ('accent', '#FF7043'),
                ('window_bg', '#F5F5F5'), ('bg', '#F5F5F5'), ('background', '#F5F5F5'), ('text', '#333333')]


def color_value(name):
    n = name.lower()
    m = re.search(r'(?:^|_)([0-9a-f]{6}|[0-9a-f]{8})(?:_|$)', n)
    if m and not re.search(r'_[0-9a-f]{4}$', n):
        return '#' + m.group(1).upper()
    alpha = None
    m = re.search(r'alpha_?(\d\d)', n)
    if m:
        alpha = int(m.group(1))
    for key, val in NAMED_COLORS:
        if key in n.split('_') or n.endswith(key) or key in n:
            if alpha is not None and len(val) == 7:
                return '#%02X%s' % (int(alpha * 255 / 100), val[1:])
            return val
    h = (name_hash(name) % 360) / 360.0
    if 'text' in n or 'font' in n:
        return hsv(h, 0.7, 0.45)
    return hsv(h, 0.55, 0.85)


def dimen_value(name):
    n = name.lower()
    if 'text' in n or 'font' in n or n.endswith('_size') and 'text' in n or n.endswith('_ts') or 'textsize' in n:
        return '14sp'
    if 'line' in n and ('height' in n or 'width' in n) or 'divider' in n or 'stroke' in n or 'border' in n:
        return '1dp'
    if 'radius' in n or 'corner' in n:
        return '8dp'
    if 'elevation' in n:
        return '4dp'
    if 'margin' in n or 'padding' in n or 'gap' in n or 'space' in n or 'offset' in n:
        return '8dp'
    if 'icon' in n or 'avatar' in n:
        return '40dp'
    if 'height' in n or 'width' in n or 'size' in n:
        return '48dp'
    m = re.search(r'(\d+)dp', n) or re.search(r'_(\d+)$', n)
    if m:
        return m.group(1) + 'dp'
    return '16dp'


def integer_value(name):
    n = name.lower()
    if 'span' in n or 'col' in n or 'row' in n or 'grid' in n:
        return 3
    if 'line' in n:
        return 3
    if 'count' in n or 'num' in n:
        return 4
    if 'duration' in n:
        return 300
    return 2


def style_parent(name):
    n = name
    low = n.lower()
    if low.endswith('animation') or low.endswith('anim'):
        return '@android:style/Animation'
    if 'dialog' in low or 'hud' in low or 'loading' in low or 'popup' in low:
        return 'Theme.AppCompat.Light.Dialog'
    if 'theme' in low:
        return 'Theme.AppCompat.Light.NoActionBar'
    if 'textstyle' in low or 'text' in low:
        return 'TextAppearance.AppCompat'
    if 'button' in low or 'btn' in low:
        return 'Widget.AppCompat.Button'
    return None


# ----------------------------------------------------------------------------------------------
# string formatting args
fmt_args = collections.defaultdict(int)


def count_args(s, start):
    depth, i, args, cur = 0, start, 0, ''
    n = len(s)
    while i < n:
        c = s[i]
        if c in '([{':
            depth += 1
        elif c in ')]}':
            if depth == 0:
                return args + (1 if cur.strip() else 0)
            depth -= 1
        elif c == ',' and depth == 0:
            args += 1; cur = ''; i += 1; continue
        elif c == '"':
            j = s.find('"', i + 1)
            while j > 0 and s[j - 1] == '\\':
                j = s.find('"', j + 1)
            cur += 'x'; i = j + 1 if j > 0 else n; continue
        cur += c
        i += 1
    return args


for p, t in norm.items():
    for m in re.finditer(r'\b(?:getString|getText|string)\s*\(\s*@@string/(\w+)@@\s*,', t):
        n = count_args(t, m.end())
        fmt_args[m.group(1)] = min(fmt_args[m.group(1)] or n, n)   # the fewest any caller passes: more would throw
    for m in re.finditer(r'String\.format\s*\(\s*(?:[\w.]+\s*,\s*)?[\w.()]*?getString\s*\(\s*@@string/(\w+)@@\s*\)\s*,', t):
        n = count_args(t, m.end())
        fmt_args[m.group(1)] = min(fmt_args[m.group(1)] or n, n)   # the fewest any caller passes: more would throw
    for m in re.finditer(r'@@string/(\w+)@@\s*\)\s*\)?\s*\.\s*format\s*\(', t):
        n = count_args(t, m.end())
        fmt_args[m.group(1)] = min(fmt_args[m.group(1)] or n, n)   # the fewest any caller passes: more would throw

# styleable attrs with formats
styleable_attrs = collections.defaultdict(dict)   # styleable -> {attr: format}
GETTER_FMT = {'getColor': 'color', 'getColorStateList': 'color|reference', 'getDimension': 'dimension',
              'getDimensionPixelSize': 'dimension', 'getDimensionPixelOffset': 'dimension', 'getLayoutDimension': 'dimension',
              'getBoolean': 'boolean', 'getInt': 'integer', 'getInteger': 'integer', 'getFloat': 'float',
              'getString': 'string', 'getText': 'string', 'getNonResourceString': 'string', 'getResourceId': 'reference',
              'getDrawable': 'reference|color', 'getValue': 'color|reference', 'getTextArray': 'reference', 'getFraction': 'fraction'}
for p, t in norm.items():
    for m in re.finditer(r'@@styleable/(\w+)@@', t):
        nm = m.group(1)
        if '_' in nm:
            continue
        styleable_attrs.setdefault(nm, {})
    for m in re.finditer(r'(\w+)\s*\(\s*@@styleable/(\w+)_(\w+)@@', t):
        g, s, a = m.groups()
        fmtv = GETTER_FMT.get(g)
        styleable_attrs[s][a] = fmtv or styleable_attrs[s].get(a) or 'string|reference'
    for m in re.finditer(r'@@styleable/(\w+)_(\w+)@@', t):
        s, a = m.groups()
        if s in named['styleable'] or True:
            styleable_attrs[s].setdefault(a, 'string|reference')
# split wrong prefix splits (e.g. CornerFrameLayout_cfl_radius): keep the one whose prefix is a styleable name
clean = collections.defaultdict(dict)
all_full = set(named['styleable'])
for s, attrs in styleable_attrs.items():
    for a, fm in attrs.items():
        full = s + '_' + a
        # find the longest styleable name that prefixes full
        best = max((x for x in all_full if '_' not in x and full.startswith(x + '_')), key=len, default=s)
        clean[best][full[len(best) + 1:]] = fm
    clean.setdefault(s if '_' not in s else s.split('_')[0], {})
styleable_attrs = {k: v for k, v in clean.items() if k in all_full or v}
# index-based styleables (code reads getX(index)): attributes named so that sorted order = index
for p, t in norm.items():
    for m in re.finditer(r'(\w+)\s*=\s*[\w.()]*obtainStyledAttributes\s*\([^;]*?@@styleable/(\w+)@@', t):
        var, s = m.groups()
        if '_' in s or styleable_attrs.get(s):
            continue
        idx = {}
        for g in re.finditer(r'\b' + var + r'\s*\.\s*(get\w+)\s*\(\s*(\d+)', t[m.end():m.end() + 3000]):
            i = int(g.group(2))
            ctx = t[m.end() + max(0, g.start() - 60): m.end() + g.start()]
            w = re.findall(r'(\w+)\s*(?:=|\()\s*$', ctx)
            word = snake(re.sub(r'^set', '', w[-1])) if w else 'value'
            idx.setdefault(i, (GETTER_FMT.get(g.group(1), 'string|reference'), word))
        if idx:
            for i in range(max(idx) + 1):
                idx.setdefault(i, ('string|reference', 'unused'))
            styleable_attrs[s] = {('%s_%02d_%s' % (snake(s), i, idx[i][1]))[:60]: idx[i][0] for i in sorted(idx)}
            notes['index-read styleables (attrs named so aapt keeps the index order)'].add(s)

# ----------------------------------------------------------------------------------------------
# emit
def ov(attr, default=None):
    return getattr(OV, attr, default) if OV else default


STR_OV = ov('STRINGS', {})
ARR_OV = ov('ARRAYS', {})
COLOR_OV = ov('COLORS', {})
BOOL_OV = ov('BOOLS', {})
INT_OV = ov('INTEGERS', {})
TEXT_OV = ov('VIEW_TEXTS', {})
LAYOUT_OV = ov('LAYOUTS', {})       # layout -> raw xml

if os.path.isdir(RES):
    shutil.rmtree(RES)
os.makedirs(RES + '/values')


def write(rel, text):
    path = os.path.join(RES, rel)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    mode = 'wb' if isinstance(text, bytes) else 'w'
    with open(path, mode) as fh:
        fh.write(text)


def values_file(rel, items):
    write('values/' + rel, '<?xml version="1.0" encoding="utf-8"?>\n<!-- Generated by build/dev/gen_res.py from the R references in src/main/java. -->\n<resources>\n' + ''.join('    ' + i + '\n' for i in items) + '</resources>\n')


def keep(typ):
    return sorted(n for n in want[typ] if not from_lib(typ, n))


# strings
items = []
for n in keep('string'):
    if n in STR_OV:
        txt = STR_OV[n]
    else:
        txt = string_phrase(n)
        k = fmt_args.get(n, 0)
        if k:
            txt += ':' + ''.join(' %%%d$s' % (i + 1) for i in range(k))
    items.append('<string name="%s">%s</string>' % (n, esc(txt)))
values_file('strings.xml', items)

# colors
values_file('colors.xml', ['<color name="%s">%s</color>' % (n, COLOR_OV.get(n) or color_value(n)) for n in keep('color')])
# dimens
values_file('dimens.xml', ['<dimen name="%s">%s</dimen>' % (n, ov('DIMENS', {}).get(n) or dimen_value(n)) for n in keep('dimen')])
# integers / bools
values_file('integers.xml', ['<integer name="%s">%s</integer>' % (n, INT_OV.get(n, integer_value(n))) for n in keep('integer')])
values_file('bools.xml', ['<bool name="%s">%s</bool>' % (n, 'true' if BOOL_OV.get(n, False) else 'false') for n in keep('bool')])
# arrays
items = []
for n in keep('array'):
    vals = ARR_OV.get(n) or ['%s %d' % (phrase(n.replace('_array', '').replace('_titles', '').replace('_tabs', '')), i + 1) for i in range(3)]
    items.append('<string-array name="%s">%s</string-array>' % (n, ''.join('<item>%s</item>' % esc(v) for v in vals)))
values_file('arrays.xml', items)
# ids
values_file('ids.xml', ['<item type="id" name="%s"/>' % n for n in sorted(want['id'])])

# attrs + styleables
attr_fmt = {}
LRC_FMT = {'lrcAnimationDuration': 'integer', 'lrcCurrentTextColor': 'color', 'lrcDividerHeight': 'dimension',
           'lrcLabel': 'string', 'lrcNormalTextColor': 'color', 'lrcPadding': 'dimension', 'lrcPlayDrawable': 'reference',
           'lrcTextGravity': 'integer', 'lrcTextSize': 'dimension', 'lrcTimeTextColor': 'color', 'lrcTimeTextSize': 'dimension',
           'lrcTimelineColor': 'color', 'lrcTimelineHeight': 'dimension', 'lrcTimelineTextColor': 'color'}
for n in want['attr']:
    attr_fmt[n] = LRC_FMT.get(n, 'reference')
styles_xml = []
if any(n.startswith('lrc') for n in want['attr']):
    styleable_attrs.pop('LrcView', None)  # declared in full below
for s, attrs in sorted(styleable_attrs.items()):
    refs = []
    for a, fm in attrs.items():
        if a.startswith('android_'):
            refs.append('android:' + a[len('android_'):])
            continue
        refs.append(a)
        if ('attr', a) not in lib_names:
            attr_fmt.setdefault(a, fm)
    styles_xml.append('<declare-styleable name="%s">%s</declare-styleable>' % (s, ''.join('<attr name="%s"/>' % r for r in refs)))
if any(n.startswith('lrc') for n in want['attr']):
    styles_xml.append('<declare-styleable name="LrcView">%s</declare-styleable>' % ''.join('<attr name="%s"/>' % a for a in sorted(LRC_FMT)))
attr_items = ['<attr name="%s" format="%s"/>' % (a, f) for a, f in sorted(attr_fmt.items()) if ('attr', a) not in lib_names]
values_file('attrs.xml', attr_items + styles_xml)

# styles
STYLE_OV = ov('STYLES', {})
items = []
for n in keep('style'):
    xmlname = n.replace('_', '.')
    if n in STYLE_OV:
        parent, body = STYLE_OV[n]
    else:
        parent = style_parent(n)
        body = {}
        low = n.lower()
        if parent and 'Dialog' in parent:
            body['windowNoTitle'] = 'true'
            if any(k in low for k in ('transparent', 'fullscreen', 'hud', 'loading', 'award')):
                body['android:windowBackground'] = '@android:color/transparent'
                body['android:backgroundDimEnabled'] = 'true'
        if parent == '@android:style/Animation':
            body['android:windowEnterAnimation'] = '@android:anim/fade_in'
            body['android:windowExitAnimation'] = '@android:anim/fade_out'
        if 'fullscreen' in low:
            body['android:windowFullscreen'] = 'true'
    pa = ' parent="%s"' % parent if parent else ' parent=""'
    items.append('<style name="%s"%s>%s</style>' % (xmlname, pa, ''.join('<item name="%s">%s</item>' % kv for kv in body.items())))
for n, (parent, body) in ov('EXTRA_STYLES', {}).items():
    if n not in want['style']:
        items.append('<style name="%s" parent="%s">%s</style>' % (n, parent, ''.join('<item name="%s">%s</item>' % kv for kv in body.items())))
values_file('styles.xml', items)


# ---- images
def png(w, h, rgba, shape='rect'):
    r, g, b, a = rgba
    rows = []
    cx, cy, rad = (w - 1) / 2, (h - 1) / 2, min(w, h) / 2
    for y in range(h):
        row = bytearray([0])
        for x in range(w):
            inside = True
            if shape == 'circle':
                inside = (x - cx) ** 2 + (y - cy) ** 2 <= rad * rad
            row += bytes((r, g, b, a)) if inside else b'\0\0\0\0'
        rows.append(bytes(row))
    raw = b''.join(rows)
    def chunk(t, d):
        c = struct.pack('>I', len(d)) + t + d
        return c + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')


def hex_rgba(c):
    c = c.lstrip('#')
    if len(c) == 6:
        c = 'FF' + c
    a, r, g, b = (int(c[i:i + 2], 16) for i in (0, 2, 4, 6))
    return (r, g, b, a)


def drawable_color(n):
    low = n.lower()
    if 'white' in low:
        return '#FFFFFF' if 'bg' in low else '#F5F5F5'
    if 'black' in low:
        return '#424242'
    h = (name_hash(n) % 360) / 360.0
    return hsv(h, 0.6, 0.8)


def shape_xml(color, radius='8dp', oval=False, size=None):
    sz = '<size android:width="%s" android:height="%s"/>' % (size, size) if size else ''
    if oval:
        return '<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="oval"><solid android:color="%s"/>%s</shape>' % (color, sz)
    return '<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="rectangle"><solid android:color="%s"/><corners android:radius="%s"/>%s</shape>' % (color, radius, sz)


def inner_shape(color, oval=False):
    return shape_xml(color, oval=oval, size='24dp').replace(' xmlns:android="http://schemas.android.com/apk/res/android"', '')


ANIM_FRAMES = collections.defaultdict(list)
for n in want['drawable']:
    m = re.match(r'(.+?)_?(\d{1,2})$', n)
    if m:
        ANIM_FRAMES[m.group(1)].append(n)

DRAWABLE_OV = ov('DRAWABLES', {})  # drawable name -> xml, written as drawable/NAME.xml
for n in sorted(want['drawable']):
    if from_lib('drawable', n):
        continue
    if n in DRAWABLE_OV:
        write('drawable/%s.xml' % n, DRAWABLE_OV[n])
        continue
    low = n.lower()
    col = drawable_color(n)
    if 'animation' in low or low.endswith('_anim') or '_anim_' in low:
        base = re.sub(r'_?animation$', '', n)
        frames = sorted(ANIM_FRAMES.get(base + '_', []) + ANIM_FRAMES.get(base, []))
        if frames:
            body = ''.join('<item android:drawable="@drawable/%s" android:duration="80"/>' % f for f in frames)
        else:
            h = (name_hash(n) % 360) / 360.0
            body = ''.join('<item android:duration="250">%s</item>' % inner_shape(hsv((h + k * 0.12) % 1, 0.6, 0.85), oval=True) for k in range(3))
        write('drawable/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<animation-list xmlns:android="http://schemas.android.com/apk/res/android" android:oneshot="false">%s</animation-list>\n' % body)
        continue
    if 'selector' in low or low.endswith(('_sel', '_state', '_states')) or ('%s_pressed' % n) in want['drawable'] or ('%s_selected' % n) in want['drawable']:
        h = (name_hash(n) % 360) / 360.0
        states = []
        for st, var in (('state_pressed', '_pressed'), ('state_selected', '_selected'), ('state_checked', '_checked'), ('state_enabled="false" android:foo', '_disabled')):
            pass
        on, off, dis = hsv(h, 0.75, 0.7), hsv(h, 0.45, 0.95), '#BDBDBD'
        def ref_or_shape(suffix, color):
            if n + suffix in want['drawable']:
                return ' android:drawable="@drawable/%s">' % (n + suffix), '</item>'
            return '>' + inner_shape(color), '</item>'
        parts = []
        for attr, suffix, color in (('android:state_enabled="false"', '_disabled', dis), ('android:state_pressed="true"', '_pressed', on),
                                    ('android:state_selected="true"', '_selected', on), ('android:state_checked="true"', '_checked', on)):
            a, b = ref_or_shape(suffix, color)
            parts.append('<item %s%s%s' % (attr, a, b))
        a, b = ref_or_shape('_normal' if n + '_normal' in want['drawable'] else '_enabled', off)
        parts.append('<item%s%s' % (a, b))
        write('drawable/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="http://schemas.android.com/apk/res/android">%s</selector>\n' % ''.join(parts))
        continue
    shape = 'circle' if any(k in low for k in ('dot', 'circle', 'oval', 'round', 'avatar', 'point', 'thumb', 'badge')) else 'rect'
    if any(k in low for k in ('bg', 'background', 'shape', 'corner', 'border', 'divider', 'line')):
        write('drawable/%s.png' % n, png(16, 16, hex_rgba(col)))
    else:
        write('drawable/%s.png' % n, png(48, 48, hex_rgba(col), shape))
for n in sorted(want['mipmap']):
    write('mipmap/%s.png' % n, png(48, 48, hex_rgba(drawable_color(n)), 'circle'))
write('drawable/placeholder_image.png', png(48, 48, hex_rgba('#90A4AE')))

# anims
ANIM_BODY = {
    'fade_in': '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromAlpha="0" android:toAlpha="1"/>',
    'fade_out': '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromAlpha="1" android:toAlpha="0"/>',
}


def anim_xml(n):
    low = n.lower()
    if n in ANIM_BODY:
        return ANIM_BODY[n]
    if 'rotate' in low or 'loading' in low or 'progress' in low:
        return '<rotate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="1000" android:fromDegrees="0" android:toDegrees="360" android:pivotX="50%" android:pivotY="50%" android:repeatCount="infinite" android:interpolator="@android:anim/linear_interpolator"/>'
    if 'alpha' in low or 'fade' in low:
        return '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="500" android:fromAlpha="1" android:toAlpha="0.2" android:repeatCount="infinite" android:repeatMode="reverse"/>'
    out = any(k in low for k in ('exit', 'out', 'dismiss', 'hide'))
    if 'right' in low:
        a, b = '100%', '0'
        return '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromXDelta="%s" android:toXDelta="%s"/>' % ((b, a) if out else (a, b))
    a, b = '100%', '0'
    return '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromYDelta="%s" android:toYDelta="%s"/>' % ((b, a) if out else (a, b))


for n in sorted(want['anim']):
    write('anim/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n' + anim_xml(n) + '\n')

# raw: lottie JSON (a small pulsing dot)
def lottie(color):
    r, g, b, _ = hex_rgba(color)
    return json.dumps({"v": "5.5.0", "fr": 30, "ip": 0, "op": 30, "w": 48, "h": 48, "nm": "placeholder", "ddd": 0, "assets": [],
                       "layers": [{"ddd": 0, "ind": 1, "ty": 4, "nm": "dot", "sr": 1, "ao": 0, "ip": 0, "op": 30, "st": 0, "bm": 0,
                                   "ks": {"o": {"a": 0, "k": 100}, "r": {"a": 0, "k": 0}, "p": {"a": 0, "k": [24, 24, 0]},
                                          "a": {"a": 0, "k": [0, 0, 0]},
                                          "s": {"a": 1, "k": [{"t": 0, "s": [80, 80, 100], "e": [100, 100, 100], "i": {"x": [0.5], "y": [1]}, "o": {"x": [0.5], "y": [0]}},
                                                              {"t": 30, "s": [100, 100, 100]}]}},
                                   "shapes": [{"ty": "el", "nm": "e", "p": {"a": 0, "k": [0, 0]}, "s": {"a": 0, "k": [36, 36]}, "d": 1},
                                              {"ty": "fl", "nm": "f", "c": {"a": 0, "k": [r / 255, g / 255, b / 255, 1]}, "o": {"a": 0, "k": 100}, "r": 1}]}]})


RAW_OV = ov('RAW_FILES', {})     # raw name -> (file extension, bytes)
for n in sorted(want['raw']):
    if n in RAW_OV:
        write('raw/%s%s' % (n, RAW_OV[n][0]), RAW_OV[n][1])
    else:
        write('raw/%s.json' % n, lottie(drawable_color(n)))

# menus
for n in sorted(want['menu']):
    items = ov('MENUS', {}).get(n, [])
    body = ''.join('<item android:id="@+id/%s" android:title="%s"%s app:showAsAction="ifRoom"/>' % (i[0], xesc(i[1]), ''.join(' android:icon="@drawable/%s"' % d for d in i[2:])) for i in items)
    write('menu/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<menu xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto">%s</menu>\n' % body)

# xml
for n in sorted(want['xml']):
    if 'path' in n:
        write('xml/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<paths><files-path name="files" path="."/><cache-path name="cache" path="."/><external-path name="external" path="."/><external-files-path name="external_files" path="."/><external-cache-path name="external_cache" path="."/></paths>\n')
    else:
        write('xml/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<PreferenceScreen/>\n')

# ---- layouts
SCROLLERS = ('RecyclerView', 'ViewPager', 'ViewPager2', 'WebView', 'ListView', 'GridView', 'ScrollView', 'NestedScrollView',
             'SurfaceView', 'TextureView', 'ExpandableListView', 'PtrFrameLayout', 'PtrClassicFrameLayout', 'SmartRefreshLayout',
             'SwipeRefreshLayout')
ANDROID_SIMPLE = ('android.widget.', 'android.view.', 'android.webkit.')


ABSTRACT_VIEWS = {'android.view.ViewGroup': 'android.widget.FrameLayout', 'android.widget.CompoundButton': 'android.widget.CheckBox',
                  'android.widget.AbsListView': 'android.widget.ListView', 'android.widget.AdapterView': 'android.widget.ListView',
                  'android.widget.AbsSeekBar': 'android.widget.SeekBar', 'android.widget.AbsSpinner': 'android.widget.Spinner',
                  'jsbridge.JsBridge': 'com.alvivel.android.frameworkbase.jsbridge.BridgeWebView'}


def tag_of(fq):
    fq = ABSTRACT_VIEWS.get(fq, fq)   # the code types a view by an abstract class: inflate a concrete one
    for pre in ANDROID_SIMPLE:
        if fq.startswith(pre) and fq.count('.') == 2:
            return fq[len(pre):], ''
    parts = fq.split('.')
    # nested class: a.b.Outer.Inner -> view class="a.b.Outer$Inner"
    for i in range(len(parts) - 1, 0, -1):
        outer = '.'.join(parts[:i])
        if outer in tree_classes and i < len(parts):
            if i == len(parts) - 1 and parts[-1][0].isupper() and parts[-2][0].isupper():
                return 'view', ' class="%s$%s"' % (outer, parts[-1])
            break
    return fq, ''


def view_text(idn):
    if idn in TEXT_OV:
        return TEXT_OV[idn]
    n = re.sub(r'^(?:tv|txt|text|btn|button|lbl|label|et|edit|cb|rb)_', '', snake(idn))
    n = re.sub(r'(?:_(?:tv|txt|text|btn|button|but|view|label))+$', '', n)
    if n.endswith('_more'):
        return 'More'
    return phrase(n or idn)


# A view whose text the code sets, or that the code shows only in a state (visibility), starts with
# no text; a label that the code never sets keeps a short word.
_idents = collections.defaultdict(set)      # identifier -> files that name it
for _p, _t in norm.items():
    for _w in set(re.findall(r'[A-Za-z_]\w*', _t)):
        _idents[_w].add(_p)
_layout_code = {}


def layout_code(lay):
    """The code of the files that fill or bind a layout, of the users of its binding classes, and of their subclasses."""
    if lay not in _layout_code:
        fs = set(layout_src.get(lay, ())) | {q for q in _idents.get(lay, ()) if '@@layout/%s@@' % lay in norm[q]}
        for q in list(fs):
            c = main_class(q).replace('_ViewBinding', '')
            if c.endswith('Binding') or q.endswith('_ViewBinding.java'):
                fs |= _idents.get(c, set())
        for _ in range(3):
            names = {main_class(q) for q in fs}
            fs |= {path for fq, (sup, path) in extends_of.items() if sup.split('.')[-1] in names and path in norm}
        _layout_code[lay] = '\n'.join(norm[q] for q in sorted(fs))
    return _layout_code[lay]


def camel(n):
    ps = n.split('_')
    return ps[0] + ''.join(x[:1].upper() + x[1:] for x in ps[1:])


def text_set_by_code(lay, idn):
    t = layout_code(lay)
    ref = '@@id/%s@@' % idn
    if not t or (idn not in t and camel(idn) not in t and ref not in t):
        return False
    names = {idn, camel(idn)}
    names |= set(re.findall(r'(\w+)\s*(?::\s*[\w.?<>]+)?\s*(?:=|by\s+lazy\s*\{)\s*(?:\([\w.<>]+\)\s*)?[\w.()]*?find\w*\s*(?:<[\w.?]+>)?\(\s*(?:\w+\s*,\s*)?' + ref, t))
    names |= set(re.findall(r'@BindView\(\s*' + ref + r'\s*\)\s*(?:@\w+\s+)*(?:(?:public|protected|private|lateinit|internal|var|val)\s+)*(?:[\w.]+\s+)?(\w+)\s*[;:]', t))
    alt = '|'.join(sorted(re.escape(n) for n in names if n not in BAD_VARS))
    if not alt:
        return False
    return bool(re.search(r'\b(?:%s)\s*(?:!!|\?)?\s*\.\s*(?:setText|setHint|append|setVisibility|(?:text|hint|visibility|isVisible|isGone|isInvisible)\s*=[^=])' % alt, t)
                or re.search(r'\b(?:setGone|setVisible|setInvisible|setVisibleOrGone|setVisibility|gone|visible|invisible)\s*\([^;]{0,80}?\b(?:%s)\b' % alt, t)
                or re.search(r'\.(?:setText|setGone|setVisible|setHint)\w*\s*\(\s*' + ref, t))


LABEL_LIKE = re.compile(r'^(?:tv|txt|text|lbl|label|btn|button)_|_(?:tv|txt|text|label|title|btn|button)$')
# words that name a slot for data, not what a label says: a view named only by them starts empty
DATA_WORDS = set('''title subtitle sub name count num number time date hint tip tips error err status state action desc
    description content message msg info value score price progress total amount result text tv txt view label main
    first second third fourth left right top bottom center middle item extra small big header footer detail details
    current caption summary duration remain remaining day days level rank empty loading index tag length size period
    percent rate times date time account phone dot indicator mark prefix suffix unit meta textview edit'''.split())


def data_slot(idn):
    # named only by such words, or ending in one ("teacher_name", "task_count", "unit_time_text")
    ws = [w for w in words(snake(idn)) if w not in ('tv', 'txt', 'text', 'view', 'label', 'lbl')]
    return not ws or ws[-1] in DATA_WORDS or ws[-1].isdigit() or all(w in DATA_WORDS or w.isdigit() for w in ws)


full_screen_prefix = ('activity_', 'fragment_', 'dialog_fullscreen', 'act_', 'frag_')
stub_needed = False


def child_xml(idn, fq, lay, full, indent, depth=0):
    global stub_needed
    pad = ' ' * indent
    if idn in layout_includes.get(lay, {}) and depth < 3:
        bf = layout_includes[lay][idn]
        b = binding_info.get(bf)
        inc_layout = b and b['layout']
        if not inc_layout and b:
            inc_layout = snake(main_class(b['path']).replace('Binding', ''))
            b['layout'] = inc_layout
            want['layout'].add(inc_layout)
            for _, i2, f2 in file_lookups.get(b['path'], []):
                add_view(inc_layout, i2, f2, b['path'])
            layout_includes[inc_layout].update(b['includes'])
            if b['root']:
                layout_root.setdefault(inc_layout, b['root'])
        if inc_layout:
            return '%s<include android:id="@+id/%s" layout="@layout/%s" android:layout_width="match_parent" android:layout_height="wrap_content"/>\n' % (pad, idn, inc_layout)
    low = idn.lower()
    unknown = fq is None
    if fq is None:
        if re.search(r'(?:^|_)(line|divider|divide|split|separator)(?:_|$)|line$', snake(idn)):
            return '%s<View android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="1dp" android:background="#E0E0E0"/>\n' % (pad, idn)
        fq = 'android.widget.TextView'
    tag, extra = tag_of(fq)
    cat = category(fq)
    simple = fq.split('.')[-1]
    a = ' android:id="@+id/%s"' % idn + extra
    if simple == 'ViewStub' or ancestry(fq).endswith('ViewStub'):
        stub_needed = True
        return '%s<%s%s android:layout_width="match_parent" android:layout_height="wrap_content" android:layout="@layout/view_stub_placeholder"/>\n' % (pad, tag, a)
    anc = ancestry(fq).split('.')[-1]
    if cat == 'text':
        t = xesc(view_text(idn))
        if idn not in TEXT_OV and (data_slot(idn) or text_set_by_code(lay, idn) or unknown and not LABEL_LIKE.search(snake(idn))):
            t = ''
        w = 'match_parent' if 'EditText' in anc else 'wrap_content'
        hint = (' android:hint="%s"' % t if 'EditText' in anc else ' android:text="%s"' % t) if t else ''
        return '%s<%s%s android:layout_width="%s" android:layout_height="wrap_content" android:padding="6dp" android:textColor="#333333"%s/>\n' % (pad, tag, a, w, hint)
    if cat == 'image':
        sz = '40dp' if 'icon' in low or 'avatar' in low or 'back' in low or 'close' in low else '64dp'
        return '%s<%s%s android:layout_width="%s" android:layout_height="%s" android:src="@drawable/placeholder_image" android:contentDescription="%s"/>\n' % (pad, tag, a, sz, sz, xesc(view_text(idn)))
    if anc in SCROLLERS or simple in SCROLLERS or any(simple.endswith(s) for s in SCROLLERS):
        if (lay, idn) in ov('LAYOUT_MANAGERS', set()):
            a += ' app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"'
        if full:
            return '%s<%s%s android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"/>\n' % (pad, tag, a)
        h = 'wrap_content' if 'RecyclerView' in anc or 'ListView' in anc else '200dp'
        return '%s<%s%s android:layout_width="match_parent" android:layout_height="%s"/>\n' % (pad, tag, a, h)
    if cat == 'group':
        if full and any(k in low for k in ('container', 'content', 'fragment', 'frame', 'pager')):
            return '%s<%s%s android:layout_width="match_parent" android:layout_height="0dp" android:layout_weight="1"/>\n' % (pad, tag, a)
        return '%s<%s%s android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="8dp"/>\n' % (pad, tag, a)
    if simple in ('ProgressBar', 'SeekBar') or anc in ('ProgressBar', 'SeekBar'):
        return '%s<%s%s android:layout_width="match_parent" android:layout_height="wrap_content"/>\n' % (pad, tag, a)
    if simple == 'View':
        return '%s<View%s android:layout_width="match_parent" android:layout_height="1dp" android:background="#E0E0E0"/>\n' % (pad, a)
    return '%s<%s%s android:layout_width="match_parent" android:layout_height="48dp"/>\n' % (pad, tag, a)


def layout_xml(lay):
    if lay in LAYOUT_OV:
        return LAYOUT_OV[lay]
    views = layout_views.get(lay, {})
    full = lay.startswith(full_screen_prefix) or lay in ov('FULL_LAYOUTS', set())
    root = layout_root.get(lay) or 'android.widget.LinearLayout'
    if views and root == 'android.view.View':
        root = 'android.widget.LinearLayout'   # a plain View can't hold the children the code looks up
    rtag, rextra = tag_of(root)
    rcat = category(root)
    ranc = ancestry(root).split('.')[-1]
    NS = ' xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto"'
    if lay in ov('ROOT_IDS', {}):
        NS += ' android:id="@+id/%s"' % ov('ROOT_IDS')[lay]
    h = 'match_parent' if full else 'wrap_content'
    head = '<?xml version="1.0" encoding="utf-8"?>\n<!-- Generated by build/dev/gen_res.py: the views that the code looks up in this layout. -->\n'
    if rcat in ('text', 'image') or (rcat == 'view' and ranc not in ('ViewGroup',) and not views):
        if rcat == 'text':
            return head + '<%s%s%s android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="8dp" android:textColor="#333333"/>\n' % (rtag, NS, rextra)
        if rcat == 'image':
            return head + '<%s%s%s android:layout_width="wrap_content" android:layout_height="wrap_content" android:src="@drawable/placeholder_image"/>\n' % (rtag, NS, rextra)
        if root == 'android.widget.LinearLayout' or ranc in SCROLLERS:
            pass
        else:
            return head + '<%s%s%s android:layout_width="match_parent" android:layout_height="%s"/>\n' % (rtag, NS, rextra, '48dp' if not full else 'match_parent')
    if ranc.endswith(('RecyclerView', 'ListView', 'GridView')) or lay in ov('CHILDLESS_ROOTS', set()):
        # a list root takes no children from XML (inflating one throws): the root is the list the code binds;
        # a CHILDLESS_ROOTS root is a custom view that the code binds whole and that builds its own content
        return head + '<%s%s%s android:layout_width="match_parent" android:layout_height="%s"/>\n' % (rtag, NS, rextra, h)
    def rank(k):
        if re.search(r'title|toolbar|top|header|back|close|head', k):
            return 0
        if re.search(r'bottom|footer|tab_?bar|bottom_tab|confirm|submit|cancel|agree|ok_', k):
            return 2
        return 1
    body = ''.join(child_xml(i, views[i], lay, full, 8) for i in sorted(views, key=lambda k: (rank(k), k)))
    if not views:
        body = '        <TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:padding="8dp" android:textColor="#333333"/>\n'
    if root == 'android.widget.LinearLayout':
        return head + '<LinearLayout%s android:layout_width="match_parent" android:layout_height="%s" android:orientation="vertical" android:background="#FFFFFF">\n%s</LinearLayout>\n' % (NS, h, body.replace('\n        ', '\n    ').replace('        <', '    <', 1))
    inner = '    <LinearLayout android:layout_width="match_parent" android:layout_height="%s" android:orientation="vertical">\n%s    </LinearLayout>\n' % ('match_parent' if full and ranc not in ('ScrollView', 'NestedScrollView', 'HorizontalScrollView') else 'wrap_content', body)
    if ranc == 'LinearLayout' or ranc.endswith('LinearLayout'):
        inner = body
        return head + '<%s%s%s android:layout_width="match_parent" android:layout_height="%s" android:orientation="vertical">\n%s</%s>\n' % (rtag, NS, rextra, h, inner, rtag)
    return head + '<%s%s%s android:layout_width="match_parent" android:layout_height="%s">\n%s</%s>\n' % (rtag, NS, rextra, h, inner, rtag)


done = set()
while True:
    todo = sorted(n for n in want['layout'] if n not in done and not from_lib('layout', n))
    if not todo:
        break
    for lay in todo:
        done.add(lay)
        write('layout/%s.xml' % lay, layout_xml(lay))
if stub_needed:
    write('layout/view_stub_placeholder.xml', '<?xml version="1.0" encoding="utf-8"?>\n<TextView xmlns:android="http://schemas.android.com/apk/res/android" android:layout_width="match_parent" android:layout_height="wrap_content" android:padding="8dp" android:text="Loading"/>\n')
# ids declared by layouts must also be in ids.xml (already: want['id']), plus include ids
for lay, inc in layout_includes.items():
    want['id'] |= set(inc)
values_file('ids.xml', ['<item type="id" name="%s"/>' % n for n in sorted(want['id'])])

# ---- stable ids + report
os.makedirs(OUT, exist_ok=True)
with open(ROOT + '/src/main/stable-ids.txt', 'w') as fh:
    for v in sorted(fixed):
        typ, nm, _ = fixed[v]
        fh.write('%s:%s/%s = 0x%08x\n' % (PKG, typ, nm.replace('_', '.') if typ == 'style' else nm, v))
with open(OUT + '/fixed.tsv', 'w') as fh:
    for v in sorted(fixed):
        typ, nm, pr = fixed[v]
        fh.write('%d\t0x%08x\t%s\t%s\t%d\n' % (v, v, typ, nm, pr))
with open(OUT + '/report.txt', 'w') as fh:
    for k, vs in sorted(notes.items()):
        fh.write('## %s (%d)\n' % (k, len(vs)))
        for v in sorted(vs):
            fh.write('  %s\n' % v)
    fh.write('## counts\n')
    for typ in sorted(want):
        fh.write('  %s %d\n' % (typ, len(want[typ])))
print('resources written to', RES)
