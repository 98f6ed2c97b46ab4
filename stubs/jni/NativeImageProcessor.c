/* Stand-in for the photo-filter library's native pixel operations (not served by any registry).
 * Built by build/prepare.sh into libNativeImageProcessor.so for this machine. Pixels are ARGB ints. */
#include <jni.h>

static int clamp(float value) {
    return value < 0 ? 0 : value > 255 ? 255 : (int) value;
}

static int argb(int pixel, float r, float g, float b) {
    return (pixel & 0xff000000) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
}

#define R(p) ((p >> 16) & 0xff)
#define G(p) ((p >> 8) & 0xff)
#define B(p) (p & 0xff)

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_colorOverlay(
        JNIEnv *env, jclass cls, jintArray array, jint depth, jfloat red, jfloat green, jfloat blue) {
    jsize length = (*env)->GetArrayLength(env, array);
    jint *pixels = (*env)->GetIntArrayElements(env, array, NULL);
    for (jsize i = 0; i < length; i++) {
        int p = pixels[i];
        pixels[i] = argb(p, R(p) + depth * red, G(p) + depth * green, B(p) + depth * blue);
    }
    (*env)->ReleaseIntArrayElements(env, array, pixels, 0);
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_saturation(
        JNIEnv *env, jclass cls, jintArray array, jfloat level) {
    jsize length = (*env)->GetArrayLength(env, array);
    jint *pixels = (*env)->GetIntArrayElements(env, array, NULL);
    for (jsize i = 0; i < length; i++) {
        int p = pixels[i];
        float grey = 0.299f * R(p) + 0.587f * G(p) + 0.114f * B(p);
        pixels[i] = argb(p, grey + (R(p) - grey) * level, grey + (G(p) - grey) * level,
                         grey + (B(p) - grey) * level);
    }
    (*env)->ReleaseIntArrayElements(env, array, pixels, 0);
}

JNIEXPORT void JNICALL Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_vignette(
        JNIEnv *env, jclass cls, jintArray array, jint width, jint height, jint alpha) {
    jint *pixels = (*env)->GetIntArrayElements(env, array, NULL);
    float cx = width / 2.0f, cy = height / 2.0f, corner = cx * cx + cy * cy;
    for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
            int p = pixels[y * width + x];
            float shade = 1 - alpha / 255.0f * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / corner;
            pixels[y * width + x] = argb(p, R(p) * shade, G(p) * shade, B(p) * shade);
        }
    }
    (*env)->ReleaseIntArrayElements(env, array, pixels, 0);
}
