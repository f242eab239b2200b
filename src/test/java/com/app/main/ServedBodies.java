package com.app.main;

import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Answers each path with its body from the map, 404 for the rest. */
public final class ServedBodies extends Dispatcher {
    private final Map<String, String> bodies;

    public ServedBodies(Map<String, String> bodies) {
        this.bodies = bodies;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String body = bodies.get(request.getPath());
        if (body == null) return new MockResponse().setResponseCode(404);
        // A HEAD answer has no body, or the connection it came on can't be reused.
        return "HEAD".equals(request.getMethod()) ? new MockResponse().setHeader("Content-Length", body.length()) : new MockResponse().setBody(body);
    }
}
