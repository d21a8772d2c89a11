/*
 * Stand-in for cqjniproxy, the native JNI proxy library of the ClearQuest client install
 * (cqjniproxy.dll / libcqjniproxy.so), which CQManager loads with System.loadLibrary("cqjniproxy")
 * before it logs on. The ClearQuest CQJNI API it backs is served here by the Java stand-in in
 * stubs/src/main/java/com/rational/clearquest/cqjni, which needs no native code, so this library
 * only has to exist and load: the build compiles it with gcc into target/native/libcqjniproxy.so,
 * and java.library.path points there for the tests and for mvn jetty:run.
 */
