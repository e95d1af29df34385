// Stand-in for the game's native library cocos2dcpp: prints what BoxGame tells it.
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_cyvilio_BoxGame_BoxGame_finishVideo(JNIEnv *env, jclass cls, jstring s, jint pos) {
	fprintf(stderr, "cocos2dcpp: finishVideo(%d)\n", pos);
}
