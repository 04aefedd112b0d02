/*
 * Checks APIHelper.enqueueWithRetry with FlakyCall and a recording callback. FlakyCall's enqueue
 * calls back at once and counts each try in the shared attempts field. With answersOnAttempt 0 no
 * try ever answers, so every try fails; a positive value makes that try get a 503 response. The
 * recorder writes each outcome as text, so the tests can assert both the number of tries and the
 * single outcome that reaches the caller.
 */
package com.cynelin.ectsclient.network;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class APIHelperTest {
    int attempts;
    final List<String> outcomes = new ArrayList<>();

    /** A call that fails to reach the server until the given attempt, which answers 503. */
    class FlakyCall implements Call<String> {
        final int answersOnAttempt;
        FlakyCall(int answersOnAttempt) { this.answersOnAttempt = answersOnAttempt; }
        @Override public void enqueue(Callback<String> callback) {
            // attempts belongs to the test, so it keeps counting across every clone of the call.
            if (++attempts == answersOnAttempt) {
                // Response.error needs a code of 400 or more; the body is empty with no media
                // type.
                callback.onResponse(this, Response.error(503, okhttp3.ResponseBody.create(null, "")));
            } else {
                callback.onFailure(this, new IOException("attempt " + attempts));
            }
        }
        @Override public Call<String> clone() { return new FlakyCall(answersOnAttempt); }
        @Override public Response<String> execute() { throw new UnsupportedOperationException(); }
        @Override public boolean isExecuted() { return false; }
        @Override public void cancel() { }
        @Override public boolean isCanceled() { return false; }
        @Override public Request request() { return null; }
        @Override public Timeout timeout() { return Timeout.NONE; }
    }

    private Callback<String> recorder() {
        return new Callback<String>() {
            @Override public void onResponse(Call<String> call, Response<String> response) { outcomes.add("response " + response.code()); }
            @Override public void onFailure(Call<String> call, Throwable t) { outcomes.add("failure " + t.getMessage()); }
        };
    }

    @Test
    public void retriesUpToTheCountAndDeliversOnlyTheFinalFailure() {
        // A retry count of 2 means one first try plus two retries. That makes 3 attempts, and only
        // the third failure is recorded.
        APIHelper.enqueueWithRetry(new FlakyCall(0), 2, recorder());
        assertEquals(3, attempts);
        assertEquals(List.of("failure attempt 3"), outcomes);
    }

    @Test
    public void anErrorStatusIsAnOutcomeAndStopsTheRetries() {
        // Attempt 1 fails and is retried, and attempt 2 answers 503. The 503 counts as a response,
        // so no third try is made and the recorder sees only that response.
        APIHelper.enqueueWithRetry(new FlakyCall(2), 2, recorder());
        assertEquals(2, attempts);
        assertEquals(List.of("response 503"), outcomes);
    }
}
