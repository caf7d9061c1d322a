package pharmacy.ubxty.com.pharmacy.retro;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.client.Response;

/**
 * Reads the body of a Retrofit response as UTF-8 text; "" when there is none or it cannot be
 * read.
 */
public class JsonToString {

    private static final JsonToString instance = new JsonToString();

    public static JsonToString getInstance() {
        return instance;
    }

    public String convertToString(Response response) {
        if (response == null || response.getBody() == null) {
            return "";
        }
        try (InputStream in = response.getBody().in()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
