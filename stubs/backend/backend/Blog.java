/*
 * Stand-in for the blog the home screen reads (a WordPress REST API v2 site with ACF fields):
 * posts, categories and authors from data.json, under wp-json/wp/v2/ on the stub server.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds WordPress-shaped JSON from the data file's posts, categories and authors, filtering,
 * sorting and paging only the posts. The categories and users replies ignore per_page and page and
 * return everything, whereas WordPress pages every collection at ten items by default.
 */
class Blog {

    private static final int DEFAULT_PER_PAGE = 10;
    private static final int EXCERPT_WORDS = 20;

    private final JsonArray posts;
    private final JsonArray categories;
    private final JsonArray authors;

    Blog(JsonObject data) {
        posts = data.getAsJsonArray("posts");
        categories = data.getAsJsonArray("categories");
        authors = data.getAsJsonArray("authors");
    }

    /**
     * GET posts: newest first. per_page and page page the list (HTTP 400 past the last page),
     * categories keeps posts in any of the comma-separated ids, mobile_banner=1 keeps banner
     * posts.
     */
    StubServer.Reply posts(Map<String, String> query, String base) {
        List<JsonObject> found = new ArrayList<>();
        Set<Integer> wanted = ids(query.get("categories"));
        boolean banners = "1".equals(query.get("mobile_banner"));
        for (JsonElement e : posts) {
            JsonObject post = e.getAsJsonObject();
            if (banners && !post.get("mobile_banner").getAsBoolean()) {
                continue;
            }
            if (!wanted.isEmpty() && !inCategories(post, wanted)) {
                continue;
            }
            found.add(post);
        }
        found.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));

        // A per_page or page that is not a number or is below 1 falls back to its default here,
        // whereas WordPress answers 400 rest_invalid_param. per_page also has no upper limit here,
        // where WordPress allows at most 100.
        int perPage = number(query.get("per_page"), DEFAULT_PER_PAGE);
        int page = number(query.get("page"), 1);
        int totalPages = (found.size() + perPage - 1) / perPage;
        if (page > Math.max(1, totalPages)) {
            JsonObject data = new JsonObject();
            data.addProperty("status", 400);
            JsonObject error = new JsonObject();
            error.addProperty("code", "rest_post_invalid_page_number");
            error.addProperty("message", "The page number requested is larger than the number of pages available.");
            error.add("data", data);
            return StubServer.Reply.json(400, error);
        }
        JsonArray reply = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) {
            reply.add(render(found.get(i), base));
        }
        StubServer.Reply r = StubServer.Reply.json(200, reply);
        r.headers.put("X-WP-Total", String.valueOf(found.size()));
        r.headers.put("X-WP-TotalPages", String.valueOf(totalPages));
        return r;
    }

    /** GET categories, each with the number of posts in it. */
    JsonArray categories(String base) {
        JsonArray reply = new JsonArray();
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("id").getAsInt();
            int count = 0;
            for (JsonElement p : posts) {
                if (inCategories(p.getAsJsonObject(), Collections.singleton(id))) {
                    count++;
                }
            }
            JsonObject category = new JsonObject();
            category.addProperty("id", id);
            category.addProperty("count", count);
            category.addProperty("link", base + "?cat=" + id);
            category.addProperty("name", c.get("name").getAsString());
            category.addProperty("slug", c.get("slug").getAsString());
            category.addProperty("taxonomy", "category");
            reply.add(category);
        }
        return reply;
    }

    /** GET users: the post authors. */
    JsonArray users(String base) {
        // Lists every author in the data file, while WordPress lists only users who have published
        // posts when the request is not authenticated.
        JsonArray reply = new JsonArray();
        for (JsonElement e : authors) {
            JsonObject author = e.getAsJsonObject();
            JsonObject avatars = new JsonObject();
            String avatar = author.get("avatar").getAsString();
            for (String size : new String[]{"24", "48", "96"}) {
                avatars.addProperty(size, avatar.isEmpty() ? "" : base + "wp-content/uploads/" + avatar);
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", author.get("id").getAsInt());
            user.addProperty("name", author.get("name").getAsString());
            user.addProperty("slug", author.get("slug").getAsString());
            user.addProperty("link", base + "?author=" + author.get("id").getAsInt());
            user.add("avatar_urls", avatars);
            reply.add(user);
        }
        return reply;
    }

    private static JsonObject render(JsonObject p, String base) {
        JsonObject post = new JsonObject();
        int id = p.get("id").getAsInt();
        String content = p.get("content").getAsString();
        String image = p.get("featured_image").getAsString();
        post.addProperty("id", id);
        post.addProperty("date", p.get("date").getAsString());
        post.addProperty("link", base + "?p=" + id);
        post.add("title", rendered(p.get("title").getAsString()));
        post.add("content", rendered(content));
        post.add("excerpt", rendered("<p>" + excerpt(content) + "</p>\n"));
        post.addProperty("author", p.get("author").getAsInt());
        post.add("categories", p.get("categories"));
        post.addProperty("featured_image_link", image.isEmpty() ? "" : base + "wp-content/uploads/" + image);
        JsonObject acf = new JsonObject();
        acf.addProperty("show_mobile", p.get("show_mobile").getAsBoolean());
        acf.addProperty("mobile_banner", p.get("mobile_banner").getAsBoolean());
        post.add("acf", acf);
        return post;
    }

    private static JsonObject rendered(String html) {
        JsonObject o = new JsonObject();
        o.addProperty("rendered", html);
        return o;
    }

    /** The first words of the content without its tags, "[…]" when cut. */
    private static String excerpt(String html) {
        String[] words = html.replaceAll("<[^>]*>", " ").trim().split("\\s+");
        if (words.length <= EXCERPT_WORDS) {
            return String.join(" ", words);
        }
        return String.join(" ", Arrays.copyOf(words, EXCERPT_WORDS)) + " [&hellip;]";
    }

    private static boolean inCategories(JsonObject post, Set<Integer> wanted) {
        for (JsonElement c : post.getAsJsonArray("categories")) {
            if (wanted.contains(c.getAsInt())) {
                return true;
            }
        }
        return false;
    }

    private static Set<Integer> ids(String list) {
        Set<Integer> ids = new HashSet<>();
        if (list != null) {
            for (String s : list.split(",")) {
                if (!s.trim().isEmpty()) {
                    ids.add(number(s, -1));
                }
            }
        }
        return ids;
    }

    private static int number(String value, int fallback) {
        try {
            int n = Integer.parseInt(value.trim());
            return n > 0 ? n : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
