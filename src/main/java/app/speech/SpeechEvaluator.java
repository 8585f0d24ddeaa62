/*
 * Wraps a speech-scoring engine that grades a recorded PCM file against a reference sentence and
 * reports the outcome through ScoreCallback. create builds the object and initializes the engine
 * with this object as its listener. startEvaluation then configures a sentence-scoring run and
 * feeds the file to the engine, which answers through onResult or onEnd. Each callback is posted
 * to a Handler on the main looper, so ScoreCallback methods run on the UI thread whatever thread
 * the engine reports from. release deletes the engine when the caller is done.
 */
package app.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alvivel.android.dubbing.R;
import com.constraint.CoreProvideTypeEnum;
import com.xs.SingEngine;
import com.xs.impl.OnRealTimeResultListener;

import org.json.JSONObject;

public class SpeechEvaluator implements OnRealTimeResultListener {

    /**
     * Every method of this callback is invoked on the main thread through handler.
     */
    public interface ScoreCallback {
        void onStart();

        void onScore(int score);

        void onFail();
    }

    /**
     * Stays null if SingEngine.newInstance fails; startEvaluation then throws on it, and that is
     * reported as onFail.
     */
    private SingEngine engine = null;

    private ScoreCallback listener;

    private Handler handler;

    private SpeechEvaluator() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates a {@link SpeechEvaluator} and initializes its engine.
     */
    public static SpeechEvaluator create(Context context) {
        SpeechEvaluator evaluator = new SpeechEvaluator();
        evaluator.initEngine(context);
        return evaluator;
    }

    /**
     * The listener, cloud server type and init config, built from two string resources, are
     * applied before createEngine. Any exception is only printed.
     */
    private void initEngine(Context context) {
        try {
            engine = SingEngine.newInstance(context);
            engine.setListener(this);
            engine.setServerType(CoreProvideTypeEnum.CLOUD);
            JSONObject json = engine.buildInitJson(
                    context.getString(R.string.ss_key),
                    context.getString(R.string.ss_secret)
            );
            engine.setNewCfg(json);
            engine.createEngine();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Releases the engine.
     */
    public void release() {
        if (engine != null) {
            engine.deleteSafe();
        }
    }

    public void startEvaluation(String refText, String filePath, ScoreCallback listener) {
        try {
            // Replaces the callback from any earlier run, so results that arrive late from that
            // run go to this listener.
            this.listener = listener;
            int rank = 100;
            int level = 1;
            JSONObject json = new JSONObject();
            json.put("coreType", "en.sent.score");
            json.put("refText", refText);
            json.put("rank", rank);
            json.put("symbol", level);
            json.put("feedback", false);
            json.put("typeThres", 2);
            JSONObject cfg = engine.buildStartJson("guest", json);
            // The audio block of the start config declares raw samples at 44100 Hz, so filePath
            // should hold PCM in that form.
            cfg.getJSONObject("audio").put("compress", "raw").put("sampleRate", 44100);
            engine.setStartCfg(cfg);
            // onStart is posted before the file is submitted, so it is queued ahead of any onFail
            // or onScore posted later.
            if (listener != null)
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
                    }
                });
            engine.startWithPCM(filePath);
        } catch (Exception e) {
            // Any exception, including one from a null engine, is reported as onFail on the main
            // thread.
            if (listener != null)
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail();
                    }
                });
            e.printStackTrace();
        }
    }

    /**
     * The empty listener methods below are engine events that this class ignores.
     */
    @Override
    public void onRecordLengthOut() {

    }

    @Override
    public void onUpdateVolume(int volume) {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onEnd(app.offline.EvalResult result) {
        // A non-zero code reports failure. A zero code posts nothing, because the score arrives
        // through onResult.
        if (result.getCode() != 0) {
            // 表示有错误发生
            if(listener!=null){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail();
                    }
                });
            }
        }
    }

    @Override
    public void onResult(JSONObject result) {
        // Parsing runs on the thread the engine calls from; only the resulting int is carried to
        // the main thread.
        int score = ScoreParser.parseScore(result);
        if(listener!=null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onScore(score);
                }
            });
        }
    }

    @Override
    public void onPlayCompeleted() {

    }

    @Override
    public void onFrontVadTimeOut() {

    }

    @Override
    public void onBackVadTimeOut() {

    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onRealTimeEval(JSONObject jsonObject) {

    }

    @Override
    public void onRecordingBuffer(byte[] buffer, int length) {
    }
}
