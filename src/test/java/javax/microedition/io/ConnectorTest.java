/*
 * Runs a JDK HttpServer on loopback whose handler echoes back the request method, its Content-Type
 * header and its body, then sends a GET and a POST to it through Connector.open. Because of the
 * echo, each assertion on the reply also checks what the connection sent.
 */
package javax.microedition.io;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ConnectorTest
{
    /**
     * A GET and a POST reach a local server with their method, headers and body, and the reply
     * comes back; a reply without Content-Length has length -1.
     */
    @Test
    public void getAndPostReachALocalServer() throws IOException
    {
        // Port 0 takes any free port, and the real port is read back from getAddress() when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange ->
        {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // A GET has an empty body, so its echo ends in a space after the header value, which
            // is why the test expects "GET text/plain ".
            byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            // GET replies are chunked (no Content-Length), POST replies have a fixed length.
            exchange.sendResponseHeaders(200, exchange.getRequestMethod().equals("GET") ? 0 : reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
        try
        {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/data";

            HttpConnection get = (HttpConnection) Connector.open(url);
            get.setRequestMethod(HttpConnection.GET);
            get.setRequestProperty("Content-Type", "text/plain");
            assertEquals(HttpConnection.HTTP_OK, get.getResponseCode());
            assertEquals(-1, get.getLength());
            assertEquals("GET text/plain ", read(get.openInputStream()));
            get.close();

            HttpConnection post = (HttpConnection) Connector.open(url);
            post.setRequestMethod(HttpConnection.POST);
            post.setRequestProperty("Content-Type", "application/octet-stream");
            DataOutputStream os = post.openDataOutputStream();
            os.write("payload".getBytes(StandardCharsets.UTF_8));
            os.close();
            assertEquals(HttpConnection.HTTP_OK, post.getResponseCode());
            // The expected text is 37 characters, which is the fixed Content-Length the handler
            // set for the POST reply.
            assertEquals("POST application/octet-stream payload".length(), post.getLength());
            assertEquals("POST application/octet-stream payload", read(post.openInputStream()));
            post.close();
        }
        finally
        {
            // stop(0) does not wait for open exchanges, and the finally block runs it even when an
            // assertion fails.
            server.stop(0);
        }
    }

    private static String read(InputStream in) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reads until the end of the stream, so the chunked GET reply is read in full even though
        // its length is unknown.
        in.transferTo(bytes);
        in.close();
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
