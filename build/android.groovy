// Run by gmavenplus at generate-sources. Puts each AAR's classes on the class path (jetifying the ones that still
// use the support library), then runs Debian's aapt over the app's and the AARs' resources: R.java and the
// resource apk that Robolectric loads, named in com/android/tools/test_config.properties.
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor
import org.apache.maven.artifact.handler.DefaultArtifactHandler

import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

File target = new File(project.build.directory)
File aars = new File(target, 'aars')
File genDir = new File(target, 'generated-sources/r')
File resApk = new File(target, 'resources.ap_')
File manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.extension = 'jar'
handler.language = 'java'

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { ZipEntry e ->
            File out = new File(dir, e.name)
            if (!out.canonicalPath.startsWith(dir.canonicalPath)) return
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { o -> z.getInputStream(e).withCloseable { o << it } }
        }
    }
}

def jetify = { File aar, File out ->
    def config = ConfigParser.INSTANCE.loadDefaultConfig()
    def companion = Processor.getField('Companion').get(null)
    def processor = companion.createProcessor3(config, false, false, true, false, false, null)
    processor.transform([new FileMapping(aar, out)] as Set, true)
}

def namesSupport = { File aar ->
    new ZipFile(aar).withCloseable { z ->
        def classes = z.getEntry('classes.jar')
        if (classes == null) return false
        def jar = new ZipInputStream(z.getInputStream(classes))
        for (def e = jar.nextEntry; e != null; e = jar.nextEntry) {
            if (new String(jar.readAllBytes(), 'ISO-8859-1').contains('android/support/')) return true
        }
        false
    }
}

List<File> resDirs = []
List<String> packages = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(aars, "${a.groupId}-${a.artifactId}-${a.version}")
    File source = a.file
    if (!a.groupId.startsWith('androidx.') && namesSupport(source)) {
        File jetified = new File(aars, "${a.artifactId}-${a.version}-jetified.aar")
        if (!jetified.exists()) jetify(source, jetified)
        source = jetified
    }
    dir.deleteDir()
    unzip(source, dir)

    // One jar with classes.jar and libs/*.jar, put on the class path in place of the AAR.
    File jar = new File(aars, "${a.groupId}-${a.artifactId}-${a.version}.jar")
    Set<String> seen = [] as Set
    new ZipOutputStream(jar.newOutputStream()).withCloseable { zos ->
        def parts = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.toList() ?: [])
        parts.findAll { it.exists() && it.name.endsWith('.jar') }.each { part ->
            new ZipFile(part).withCloseable { z ->
                z.entries().each { ZipEntry e ->
                    if (e.directory || !seen.add(e.name)) return
                    zos.putNextEntry(new ZipEntry(e.name))
                    z.getInputStream(e).withCloseable { zos << it }
                    zos.closeEntry()
                }
            }
        }
    }
    a.file = jar
    a.artifactHandler = handler

    File res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) {
        // aapt v1 does not know the <id name="x"/> shorthand.
        res.eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                f.text = f.text.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            }
        }
        resDirs << res
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        if (pkg && !packages.contains(pkg)) packages << pkg
    }
}

genDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', genDir.path, '-F', resApk.path,
           '-S', new File(project.basedir, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['--extra-packages', packages.join(':')]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new IllegalStateException('aapt failed:\n' + err)
project.addCompileSourceRoot(genDir.path)

File config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${resApk.path}\n" +
        "android_custom_package=com.Belnomex.wallpaper\n"
