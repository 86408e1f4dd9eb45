import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build, run by exec-maven-plugin in generate-sources as
 * {@code java build/AndroidBuild.java <basedir>}:
 * <ol>
 * <li>unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes.jar and libs/*.jar
 * go to target/classes (the test-only AARs that Robolectric brings go to target/test-classes);</li>
 * <li>compiles each AAR's res and src/main/res with aapt2 and links them (libraries first, the app last)
 * against Debian's framework-res.apk, pinning the ids of src/main/stable-ids.txt;</li>
 * <li>writes R.java for the app, for com.aliyun.svideo.editor and for every library package, all with the
 * app's values;</li>
 * <li>writes com/android/tools/test_config.properties for Robolectric;</li>
 * <li>links the Kotlin files that the pom's staging list does not exclude into
 * target/generated-sources/kotlin, kotlinc's source root.</li>
 * </ol>
 */
public class AndroidBuild {
    static final String APP_PACKAGE = "com.dradatec.haoshua";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** R packages that are written in the source tree and must not be generated. */
    static final Set<String> COMMITTED_R = Set.of("com.valvalix.xlhratingbar");

    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        target = base.resolve("target");
        Path aarDir = target.resolve("aars");
        Path work = target.resolve("android");
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(work);
        deleteTree(rDir);
        Files.createDirectories(rDir);

        List<Path> aars = new ArrayList<>();
        if (Files.isDirectory(aarDir)) {
            try (Stream<Path> s = Files.list(aarDir)) {
                s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
            }
        }
        List<String> overlays = new ArrayList<>();
        Map<String, Path> libraryRTxt = new TreeMap<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            boolean testOnly = name.startsWith("androidx.test") || name.contains("espresso");
            Path out = work.resolve("aar").resolve(name);
            if (!Files.exists(out.resolve(".done")) || Files.getLastModifiedTime(aar).compareTo(
                    Files.getLastModifiedTime(out.resolve(".done"))) > 0) {
                deleteTree(out);
                Files.deleteIfExists(work.resolve("flat").resolve(name + ".zip"));
                unzip(aar, out);
                Files.writeString(out.resolve(".done"), "");
            }
            Path classes = target.resolve(testOnly ? "test-classes" : "classes");
            if (Files.exists(out.resolve("classes.jar"))) {
                unzip(out.resolve("classes.jar"), classes);
            }
            if (Files.isDirectory(out.resolve("libs"))) {
                try (Stream<Path> s = Files.list(out.resolve("libs"))) {
                    for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) {
                        unzip(jar, classes);
                    }
                }
            }
            if (testOnly) {
                continue;
            }
            String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
            if (pkg != null && Files.exists(out.resolve("R.txt"))) {
                libraryRTxt.put(pkg, out.resolve("R.txt"));
            }
            Path res = out.resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) {
                Path flat = work.resolve("flat").resolve(name + ".zip");
                if (!Files.exists(flat)) {
                    Files.createDirectories(flat.getParent());
                    run("aapt2", "compile", "--dir", res.toString(), "-o", flat.toString());
                }
                overlays.add(flat.toString());
            }
        }

        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes) && hasFiles(appRes)) {
            Path flat = work.resolve("flat").resolve("app.zip");
            Files.createDirectories(flat.getParent());
            Files.deleteIfExists(flat);
            run("aapt2", "compile", "--dir", appRes.toString(), "-o", flat.toString());
            overlays.add(flat.toString());
        }

        Path apk = target.resolve("resources.ap_");
        Path rTxt = work.resolve("R.txt");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-I", FRAMEWORK,
                "--manifest", manifest.toString(), "--auto-add-overlay", "--no-version-vectors",
                "--java", rDir.toString(), "--extra-packages", "com.aliyun.svideo.editor",
                "--output-text-symbols", rTxt.toString(), "-o", apk.toString()));
        Path stableIds = base.resolve("src/main/stable-ids.txt");
        if (Files.exists(stableIds)) {
            link.add("--stable-ids");
            link.add(stableIds.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            link.add("-A");
            link.add(assets.toString());
        }
        for (String overlay : overlays) {
            link.add("-R");
            link.add(overlay);
        }
        run(link.toArray(new String[0]));

        Map<String, String> appValues = readRTxt(rTxt);
        for (Map.Entry<String, Path> e : libraryRTxt.entrySet()) {
            String pkg = e.getKey();
            if (pkg.equals(APP_PACKAGE) || pkg.equals("com.aliyun.svideo.editor") || COMMITTED_R.contains(pkg)) {
                continue;
            }
            writeLibraryR(pkg, e.getValue(), appValues, rDir);
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");

        stageKotlin();
    }

    /** Links each .kt file of src/main/java that the pom's staging list leaves in into kotlinc's root. */
    static void stageKotlin() throws IOException {
        String pom = Files.readString(base.resolve("pom.xml"));
        Matcher section = Pattern.compile("staging:begin -->(.*?)<!-- staging:end", Pattern.DOTALL).matcher(pom);
        Set<String> excluded = new HashSet<>();
        if (section.find()) {
            Matcher m = Pattern.compile("<exclude>\\s*(.*?)\\s*</exclude>").matcher(section.group(1));
            while (m.find()) {
                excluded.add(m.group(1));
            }
        }
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("generated-sources/kotlin");
        deleteTree(out);
        Files.createDirectories(out);
        List<Path> kotlinFiles;
        try (Stream<Path> s = Files.walk(src)) {
            kotlinFiles = s.filter(p -> p.toString().endsWith(".kt")).collect(Collectors.toList());
        }
        for (Path kt : kotlinFiles) {
            String rel = src.relativize(kt).toString().replace(File.separatorChar, '/');
            if (excluded.contains(rel)) {
                continue;
            }
            Path link = out.resolve(rel);
            Files.createDirectories(link.getParent());
            Files.createSymbolicLink(link, kt);
        }
    }

    /** "type name" → value, for every line of an R.txt ("int id foo 0x7f..", "int[] styleable Bar { .. }"). */
    static Map<String, String> readRTxt(Path file) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(file)) {
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) {
                values.put(parts[1] + " " + parts[2], parts[3]);
            }
        }
        return values;
    }

    static void writeLibraryR(String pkg, Path libraryRTxt, Map<String, String> appValues, Path rDir)
            throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        Set<String> written = new HashSet<>();
        for (String line : Files.readAllLines(libraryRTxt)) {
            String[] parts = line.split(" ", 4);
            if (parts.length != 4 || !written.add(parts[1] + " " + parts[2])) {
                continue;
            }
            String value = appValues.get(parts[1] + " " + parts[2]);
            if (value == null) {
                continue;
            }
            StringBuilder sb = types.computeIfAbsent(parts[1], k -> new StringBuilder());
            if (parts[0].equals("int[]")) {
                sb.append("        public static final int[] ").append(parts[2]).append(" = ")
                        .append(value).append(";\n");
            } else {
                sb.append("        public static final int ").append(parts[2]).append(" = ")
                        .append(value).append(";\n");
            }
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            java.append("    public static final class ").append(t.getKey()).append(" {\n")
                    .append(t.getValue()).append("    }\n");
        }
        java.append("}\n");
        Path file = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java);
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) {
            return null;
        }
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir, LinkOption.NOFOLLOW_LINKS)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(p);
            }
        }
    }

    static void run(String... command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IOException("failed (" + p.exitValue() + "): " + String.join(" ", command));
        }
    }
}
