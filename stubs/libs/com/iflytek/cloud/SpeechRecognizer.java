// Stand-in for iFlytek MSC's SpeechRecognizer: listens through the platform's android.speech recognizer and reports through RecognizerListener.
package com.iflytek.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Context context;
    private final Map<String, String> parameters = new HashMap<>();
    private android.speech.SpeechRecognizer platform;
    private boolean listening;

    private SpeechRecognizer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer(context);
        if (listener != null) listener.onInit(0);
        return recognizer;
    }

    /** A null value removes the parameter. */
    public boolean setParameter(String key, String value) {
        if (value == null) parameters.remove(key);
        else parameters.put(key, value);
        return true;
    }

    /** Starts a session; "language" (e.g. zh_cn) picks the recognition language. Must run on the main thread. */
    public int startListening(final RecognizerListener listener) {
        if (platform == null) platform = android.speech.SpeechRecognizer.createSpeechRecognizer(context);
        platform.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
                listener.onBeginOfSpeech();
            }

            @Override
            public void onRmsChanged(float rmsdB) {
                listener.onVolumeChanged((int) rmsdB, new byte[0]);
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
                listener.onEndOfSpeech();
            }

            @Override
            public void onError(int error) {
                release();
                listener.onError(new SpeechError(error, "语音识别失败"));
            }

            @Override
            public void onResults(Bundle results) {
                release();
                ArrayList<String> texts = results.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION);
                listener.onResult(new RecognizerResult(texts == null || texts.isEmpty() ? "" : texts.get(0)), true);
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
                listener.onEvent(eventType, 0, 0, params);
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        String language = parameters.get("language");
        if (language != null) intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language.replace('_', '-'));
        listening = true;
        platform.startListening(intent);
        return 0;
    }

    public boolean isListening() {
        return listening;
    }

    public void stopListening() {
        if (platform != null) platform.stopListening();
    }

    public void cancel() {
        if (platform != null) platform.cancel();
        release();
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    /** A session ends with its result, error or cancel; the platform recognizer is then let go and made anew for the next. */
    private void release() {
        listening = false;
        if (platform != null) platform.destroy();
        platform = null;
    }
}
