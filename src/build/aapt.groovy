// Resources and R of both apps, in one aapt (Debian's aapt 1) pass, run by gmavenplus in generate-sources.
// - src/main/res comes first, then the unpacked res/ of every AAR on the class path: AndroidX and the other
//   libraries in class-path order, then the support 28 ones (android.support, android.arch).
//   Where two give the same name, the first wins (aapt's overlay rule); styles and styleables merge.
// - aapt 1 knows no <macro> (material 1.12): each @macro/X is replaced by its value. An attr is defined
//   once, where it first gets a format (support 28 and AndroidX give some attrs other formats). The AAR's
//   own values file is kept beside it as .NAME and read from there.
// - R: aapt writes the full R for the manifest's package and for each of the project's packages named in
//   the property aapt.packages; each library's R holds the names of its own R.txt, with the final ids.
// - target/resources.ap_ is the resource APK that Robolectric loads, named in
//   com/android/tools/test_config.properties, written into target/test-classes.
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

def base = project.basedir
def target = new File(project.build.directory)
def gen = new File(target, 'generated-sources/aapt')
def symbols = new File(target, 'aapt-symbols')
[gen, symbols, new File(target, 'test-classes/com/android/tools')]*.mkdirs()
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def ownRes = new File(base, 'src/main/res')

def isSupport = { a -> a.groupId in ['com.android.support', 'android.arch.core', 'android.arch.lifecycle'] ||
    (a.groupId == 'com.airbnb.android' && a.version.startsWith('2.')) }
def aars = project.artifacts.findAll { it.type == 'aar' && it.file != null }
    .collect { it.file.parentFile }.unique()
def artifactOf = project.artifacts.findAll { it.type == 'aar' && it.file != null }.collectEntries { [(it.file.parentFile): it] }
def ordered = aars.findAll { !isSupport(artifactOf[it]) } + aars.findAll { isSupport(artifactOf[it]) }
def resDirs = ordered.collect { new File(it, 'res') }.findAll { it.isDirectory() && it.list().length > 0 }

// Debian's framework-res.apk, which aapt links against, is API 29: a library's resources for later APIs
// (values-v31, ...) name framework resources it lacks, so they move out to res-above-29/. Layouts stay:
// Glance's for API 31 and 33 (the only ones) name none, and Glance reads them under a later API.
resDirs.each { res ->
    (res.listFiles() ?: []).findAll { it.directory && !it.name.startsWith('layout') && (it.name =~ /-v(\d+)/).find() && (it.name =~ /-v(\d+)/)[0][1].toInteger() > 29 }.each { d ->
        def away = new File(res.parentFile, 'res-above-29/' + d.name); away.deleteDir(); away.parentFile.mkdirs(); d.renameTo(away)
    }
}
def valuesFiles = { File res -> (res.listFiles() ?: []).findAll { it.directory && it.name.startsWith('values') }
    .collectMany { d -> (d.listFiles() ?: []).findAll { it.name.endsWith('.xml') && !it.name.startsWith('.') } } }
def original = { File f ->
    def o = new File(f.parentFile, '.' + f.name)
    if (!o.exists()) o.bytes = f.bytes
    o
}
def dbf = DocumentBuilderFactory.newInstance()
def parse = { File f -> dbf.newDocumentBuilder().parse(f) }
def elements = { node -> def l = []; def n = node.childNodes; for (i in 0..<n.length) if (n.item(i).nodeType == 1) l << n.item(i); l }

// macros of all libraries
def macros = [:]
resDirs.each { res -> valuesFiles(res).each { f ->
    def o = original(f)
    if (o.text.contains('<macro')) elements(parse(o).documentElement).findAll { it.tagName == 'macro' }
        .each { macros[it.getAttribute('name')] = it.textContent.trim() }
} }
def expand = { String v -> def s = v; 5.times { s = s.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros[n] ?: all } }; s }
resDirs.each { res -> (res.listFiles() ?: []).findAll { it.directory && !it.name.startsWith('values') }.each { d ->
    (d.listFiles() ?: []).findAll { it.name.endsWith('.xml') && !it.name.startsWith('.') }.each { f ->
        def o = new File(d, '.' + f.name)
        if (o.exists() || f.text.contains('@macro/')) f.text = expand(original(f).text)
    }
} }

// One definition of each attr: the first that gives a format (src/main/res, then the libraries in order);
// elsewhere a declare-styleable names it bare and a top-level one goes. aapt 1 also takes no <id> tag and
// no attr twice in one declare-styleable.
def frameworkAttrs = new HashSet()
def dump = ['aapt', 'dump', 'resources', '/usr/share/android-framework-res/framework-res.apk'].execute()
dump.consumeProcessErrorStream(new StringBuffer())
dump.inputStream.eachLine { l -> def m = l =~ /spec resource 0x0101\p{XDigit}{4} android:attr\/(\w+)/; if (m) frameworkAttrs << m[0][1] }
dump.waitFor()
def formatted = { e -> e.hasAttribute('format') || !elements(e).isEmpty() }
def attrsOf = { root -> elements(root).collectMany { e -> e.tagName == 'declare-styleable' ? elements(e).findAll { it.tagName == 'attr' } :
    e.tagName == 'attr' ? [e] : [] }.findAll { !it.getAttribute('name').startsWith('android:') } }
def owner = [:]
valuesFiles(ownRes).each { f -> attrsOf(parse(f).documentElement).each { if (formatted(it)) owner.putIfAbsent(it.getAttribute('name'), f) } }
def topLevel = [:]
resDirs.each { res -> valuesFiles(res).each { f -> attrsOf(parse(original(f)).documentElement).each { a ->
    def name = a.getAttribute('name')
    if (formatted(a)) owner.putIfAbsent(name, f) else if (a.parentNode.tagName != 'declare-styleable') topLevel.putIfAbsent(name, f)
} } }
topLevel.each { name, f -> owner.putIfAbsent(name, f) }

// Support 28 beside AndroidX: a support layout or style whose name a higher layer also gives (abc_screen_simple,
// Theme.AppCompat, ...) names AndroidX classes and layouts there. The support libraries keep their own under
// support28_NAME and Support28.NAME: their R names those, and their files and styles point at them.
def supportRes = resDirs.findAll { isSupport(artifactOf[it.parentFile]) } as Set
def layoutNames = { res -> (res.listFiles() ?: []).findAll { it.directory && it.name.startsWith('layout') }
    .collectMany { d -> (d.list() ?: []).findAll { !it.startsWith('.') }.collect { it - ~/\.xml$/ } } as Set }
def stylesOf = { File f -> elements(parse(f).documentElement).findAll { it.tagName == 'style' }.collect { it.getAttribute('name') } }
def higherLayouts = new HashSet(), higherStyles = new HashSet(), supportLayouts = new HashSet(), supportStyles = new HashSet()
([ownRes] + resDirs).each { res ->
    def support = res in supportRes
    (support ? supportLayouts : higherLayouts).addAll(layoutNames(res))
    valuesFiles(res).each { f -> (support ? supportStyles : higherStyles).addAll(stylesOf(res == ownRes ? f : original(f))) }
}
def movedLayouts = supportLayouts.intersect(higherLayouts), movedStyles = supportStyles.intersect(higherStyles)
def allStyles = higherStyles + supportStyles
def styleRef = { String n -> n in movedStyles ? 'Support28.' + n : n }
def pointAtSupport = { String text -> text
    .replaceAll(/@layout\/(\w+)/) { all, n -> n in movedLayouts ? '@layout/support28_' + n : all }
    .replaceAll(/@style\/([\w.]+)/) { all, n -> '@style/' + styleRef(n) } }
def supportStyle = { style ->
    def name = style.getAttribute('name')
    def parent = style.getAttribute('parent').replaceFirst(/^@style\//, '')
    if (!style.hasAttribute('parent') && name.contains('.') && name.substring(0, name.lastIndexOf('.')) in allStyles)
        parent = name.substring(0, name.lastIndexOf('.'))
    if (parent && !parent.startsWith('@android:') && !parent.startsWith('android:')) style.setAttribute('parent', styleRef(parent))
    elements(style).each { it.textContent = pointAtSupport(it.textContent) }
}
supportRes.each { res -> (res.listFiles() ?: []).findAll { it.directory && it.name.startsWith('layout') }.each { d ->
    (d.listFiles() ?: []).findAll { it.name.endsWith('.xml') && !it.name.startsWith('.') && !it.name.startsWith('support28_') }.each { f ->
        def text = pointAtSupport(original(f).text)
        f.text = text
        if ((f.name - ~/\.xml$/) in movedLayouts) new File(d, 'support28_' + f.name).text = text
    }
} }

resDirs.each { res -> valuesFiles(res).each { f ->
    def o = original(f)
    def text = o.text
    if (!(res in supportRes) && !text.contains('<attr') && !text.contains('<macro') && !text.contains('<id ')) { f.text = expand(text); return }
    def doc = parse(o)
    def root = doc.documentElement
    if (res in supportRes) elements(root).findAll { it.tagName == 'style' }.each { style ->
        if (style.getAttribute('name') in movedStyles) {
            def copy = style.cloneNode(true)
            copy.setAttribute('name', 'Support28.' + style.getAttribute('name'))
            supportStyle(copy)
            root.appendChild(copy)
        } else supportStyle(style)
    }
    elements(root).each { e ->
        if (e.tagName == 'macro') root.removeChild(e)
        if (e.tagName == 'id') {
            def item = doc.createElement('item'); item.setAttribute('type', 'id'); item.setAttribute('name', e.getAttribute('name'))
            root.replaceChild(item, e)
        }
        if (e.tagName == 'declare-styleable') {
            def names = new HashSet()
            elements(e).each { a ->
                def n = a.getAttribute('name')
                // a framework attr later than API 29 (android:lStar): the library's own attr of that name
                if (n.startsWith('android:') && !(n.substring(8) in frameworkAttrs)) n = n.substring(8)
                if (!names.add(n)) e.removeChild(a) else if (n != a.getAttribute('name')) a.setAttribute('name', n)
            }
        }
    }
    attrsOf(root).each { a ->
        def name = a.getAttribute('name')
        if (owner[name] == f) return
        if (a.parentNode.tagName == 'declare-styleable') {
            if (formatted(a)) { def ref = doc.createElement('attr'); ref.setAttribute('name', name); a.parentNode.replaceChild(ref, a) }
        } else root.removeChild(a)
    }
    def w = new StringWriter()
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(w))
    f.text = expand(w.toString())
} }

def packages = project.properties['aapt.packages'].split(/[\s,:]+/).findAll { it }
def run = { List cmd ->
    def p = cmd.execute()
    def err = new StringBuffer()
    p.consumeProcessErrorStream(err)
    p.inputStream.text
    if (p.waitFor() != 0) throw new RuntimeException(cmd[0] + ' ' + cmd[1] + ' failed:\n' + err)
}
// aapt2 compiles each res dir once, then links them as overlays, the lowest first: support 28, then the
// other libraries with a library's dependants above it, then src/main/res.
def flat = new File(target, 'aapt/flat'); flat.mkdirs()
def layers = (resDirs.reverse() + [ownRes]).withIndex().collect { res, i ->
    def out = new File(flat, "${i}-${res.parentFile.name}.zip")
    run(['aapt2', 'compile', '--dir', res.path, '-o', out.path])
    out
}
run(['aapt2', 'link', '--auto-add-overlay', '--no-version-vectors', '--output-text-symbols', new File(symbols, 'R.txt').path,
     '--manifest', manifest.path, '-I', '/usr/share/android-framework-res/framework-res.apk',
     '-A', new File(target, 'generated-assets').path,
     '-A', new File(base, 'src/main/assets').path,
     '-o', new File(target, 'resources.ap_').path] + layers.collectMany { ['-R', it.path] })

// R classes from aapt's R.txt. The manifest's package and the packages of aapt.fullPackages (for an
// annotation processor that reads R's fields) get every name; the project's other packages of
// aapt.packages get nested classes that inherit the main ones; each library's R holds the names of its R.txt.
def table = [:]
new File(symbols, 'R.txt').eachLine { l ->
    def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m) table[m[0][2] + '/' + m[0][3]] = [m[0][1], m[0][4]]
}
def manifestPackage = parse(manifest).documentElement.getAttribute('package')
def fullPackages = (project.properties['aapt.fullPackages'] ?: '').split(/[\s,:]+/).findAll { it }
def own = (packages + fullPackages + [manifestPackage]) as Set
def rClasses = [:].withDefault { new TreeSet() }
def supportR = [:]
rClasses[manifestPackage].addAll(table.keySet())
fullPackages.each { rClasses[it].addAll(table.keySet()) }
ordered.each { dir ->
    def txt = new File(dir, 'R.txt'); def mf = new File(dir, 'AndroidManifest.xml')
    if (!txt.exists() || txt.length() == 0 || !mf.exists()) return
    def pkg = parse(mf).documentElement.getAttribute('package')
    if (pkg in own) return
    txt.eachLine { l ->
        def m = l =~ /^int(?:\[\])? (\w+) (\w+) /
        if (!m) return
        def key = m[0][1] + '/' + m[0][2]
        // Styleable_android_X of a framework attr later than API 29 reads the library's own attr X
        def alias = key.replaceFirst(/^(styleable\/\w+?)_android_/, '$1_')
        if (isSupport(artifactOf[dir])) {
            def moved = key.replaceFirst(/^layout\//, 'layout/support28_').replaceFirst(/^style\//, 'style/Support28_')
            if (moved != key && table.containsKey(moved)) { supportR[pkg + ':' + key] = table[moved] }
        }
        if (table.containsKey(key)) rClasses[pkg] << key
        else if (alias != key && table.containsKey(alias)) { table[key] = table[alias]; rClasses[pkg] << key }
    }
}
gen.deleteDir()
def write = { String pkg, String body ->
    def dir = new File(gen, pkg.replace('.', '/')); dir.mkdirs()
    new File(dir, 'R.java').text = "/* Written by the build (src/build/aapt.groovy) from aapt's R.txt. */\npackage ${pkg};\n\n" +
        "public final class R {\n  private R() {}\n${body}}\n"
}
def types = table.keySet().collect { it.split('/')[0] }.unique().sort()
rClasses.each { pkg, names ->
    def body = new StringBuilder()
    names.groupBy { it.split('/')[0] }.each { type, list ->
        def main = pkg == manifestPackage
        body << "  public static ${main ? '' : 'final '}class ${type} {\n    ${main ? 'protected' : 'private'} ${type}() {}\n"
        list.each { n -> def (kind, value) = supportR[pkg + ':' + n] ?: table[n]; body << "    public static final ${kind} ${n.split('/')[1]} = ${value};\n" }
        body << "  }\n"
    }
    write(pkg, body.toString())
}
(packages - fullPackages - [manifestPackage]).each { pkg ->
    write(pkg, types.collect { "  public static final class ${it} extends ${manifestPackage}.R.${it} {\n    private ${it}() {}\n  }\n" }.join())
}

new File(target, 'test-classes/com/android/tools/test_config.properties').text =
    "android_resource_apk=${new File(target, 'resources.ap_').absolutePath}\n" +
    "android_merged_manifest=${manifest.absolutePath}\n" +
    "android_custom_package=${manifestPackage}\n"
