/*
 * Stand-in for the app's native library "native-lib" (loaded by com.belrivo.booyahbattle.helper.Test).
 * It holds none of the app's hidden strings: each function returns a plain setting that points the
 * app at this machine, read from a Java system property or an environment variable, else a default.
 *   gsu  address prefix       booyah.addressPrefix / BOOYAH_ADDRESS_PREFIX   "http://"
 *   gsf  backend address      booyah.site          / BOOYAH_SITE             "127.0.0.1:8080/"
 *   gsk  preferences key      booyah.prefsKey      / BOOYAH_PREFS_KEY        "user_id"
 * The other functions return plain defaults.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *property, const char *variable, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, property));
    if (value != NULL) return value;
    const char *from_env = getenv(variable);
    return (*env)->NewStringUTF(env, from_env != NULL ? from_env : fallback);
}

#define STRING_FN(name, property, variable, fallback) \
    JNIEXPORT jstring JNICALL Java_com_belrivo_booyahbattle_helper_Test_##name(JNIEnv *env, jclass clazz) { \
        return setting(env, property, variable, fallback); }

STRING_FN(gsu, "booyah.addressPrefix", "BOOYAH_ADDRESS_PREFIX", "http://")
STRING_FN(gsf, "booyah.site", "BOOYAH_SITE", "127.0.0.1:8080/")
STRING_FN(gsk, "booyah.prefsKey", "BOOYAH_PREFS_KEY", "user_id")
STRING_FN(gvl, "booyah.gvl", "BOOYAH_GVL", "")
STRING_FN(gpp, "booyah.gpp", "BOOYAH_GPP", "")
STRING_FN(gdm, "booyah.gdm", "BOOYAH_GDM", "")
STRING_FN(gxz, "booyah.gxz", "BOOYAH_GXZ", "")
STRING_FN(gxy, "booyah.gxy", "BOOYAH_GXY", "")
STRING_FN(gsp, "booyah.gsp", "BOOYAH_GSP", "")
STRING_FN(gtd, "booyah.gtd", "BOOYAH_GTD", "")

JNIEXPORT jint JNICALL Java_com_belrivo_booyahbattle_helper_Test_gx(JNIEnv *env, jclass clazz) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_belrivo_booyahbattle_helper_Test_gbool(JNIEnv *env, jclass clazz) { return JNI_FALSE; }
