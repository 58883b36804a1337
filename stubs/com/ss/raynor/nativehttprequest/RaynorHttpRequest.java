/*
 * A stand-in for RaynorHttpRequest (an outside library that is not served, which held the art
 * filter's endpoints), written from its caller ArtifactActivity. It gives the art endpoint of the
 * content server stand-in (stub.ContentServer, port from its setting) for each style.
 */
package com.ss.raynor.nativehttprequest;

import com.Telmera.BeautifulRosesPhotoFrames.stub.ContentServer;

public class RaynorHttpRequest {

    /** The upload address of art style {@code type}. */
    public String requestAPI(int type) {
        return ContentServer.BASE_URL + "/art/" + type;
    }

    /** The address of the result the server answered with (its file_link). */
    public String getResultAPI(String fileLink) {
        return fileLink;
    }
}
