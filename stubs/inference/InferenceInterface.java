package inference;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.tensorflow.Graph;
import org.tensorflow.Session;
import org.tensorflow.Tensor;
import org.tensorflow.contrib.android.RunStats;

/**
 * Stand-in for TensorFlow's TensorFlowInferenceInterface (org.tensorflow.contrib.android; native,
 * not served here). It loads the model asset auto.pb into a Graph and keeps the feeds and fetches
 * of one run; the run itself is the stand-in Session's.
 */
public class InferenceInterface {
    /**
     * Fixed here, whereas TensorFlow's TensorFlowInferenceInterface takes the model's file name as
     * a constructor argument.
     */
    private static final String MODEL = "auto.pb";

    public final Graph graph;
    public final Session session;
    public Session.Runner runner;
    public final List<String> feedNames = new ArrayList<>();
    public final List<Tensor> feedTensors = new ArrayList<>();
    public final List<String> fetchNames = new ArrayList<>();
    public List<Tensor> fetchTensors = new ArrayList<>();
    public RunStats runStats;

    public InferenceInterface(AssetManager assetManager) {
        this.graph = new Graph();
        this.session = new Session(graph);
        this.runner = session.new Runner();
        try (InputStream in = assetManager.open(MODEL)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            graph.importGraphDef(out.toByteArray());
        } catch (IOException e) {
            throw new RuntimeException("Failed to load model from '" + MODEL + "'", e);
        }
    }

    public void closeFeeds() {
        for (Tensor tensor : feedTensors) {
            tensor.close();
        }
        feedTensors.clear();
        feedNames.clear();
    }

    public void closeFetches() {
        for (Tensor tensor : fetchTensors) {
            tensor.close();
        }
        fetchTensors.clear();
        fetchNames.clear();
    }

    /** Frees the feeds, the session, the graph and the fetched tensors. */
    public void close() {
        closeFeeds();
        session.close();
        graph.close();
        closeFetches();
    }

    /** A tensor name "op:index" split into the operation's name and the output index. */
    public static class TensorId {
        public String name;
        public int outputIndex;

        public static TensorId parse(String tensorName) {
            TensorId id = new TensorId();
            int colon = tensorName.lastIndexOf(':');
            if (colon < 0) {
                id.outputIndex = 0;
                id.name = tensorName;
                return id;
            }
            try {
                id.outputIndex = Integer.parseInt(tensorName.substring(colon + 1));
                id.name = tensorName.substring(0, colon);
            } catch (NumberFormatException e) {
                id.outputIndex = 0;
                id.name = tensorName;
            }
            return id;
        }
    }
}
