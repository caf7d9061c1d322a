package pharmacy.ubxty.com.pharmacy.retro;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

/**
 * The order upload, posted to Constants.base_urlRetro. The path starts with "/" because that
 * endpoint has no trailing slash. A null image sends no image part.
 */
public interface RetroApi {

    @Multipart
    @POST("/send_order")
    void APISendOrder(@Part("name") String name, @Part("app_id") String app_id, @Part("id") String id,
                      @Part("notes") String notes, @Part("dmn_request") String dmn_request,
                      @Part("cellphone_id") String cellphone_id, @Part("longtitude") String longtitude,
                      @Part("latitude") String latitude, @Part("post_code") String post_code,
                      @Part("audio") String audio, @Part("image") TypedFile image, Callback<Response> callback);
}
