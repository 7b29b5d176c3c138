// Stands in for the app's backend: pen notebooks (types, covers, the user's books), pens, dots, page images, PDFs and the OCR service.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

public class NotebookRoutes {
    static final String N = CommonRoutes.NOTES;

    static void register(Server s) {
        List<JsonObject> types = new ArrayList<>();    // notebook types (the printed books): book/list keys, covers
        List<JsonObject> books = new ArrayList<>();    // the users' notebooks: notesbook/list keys plus userId, typeId
        List<JsonObject> pens = new ArrayList<>();     // bound pens: smartPen/register keys
        Map<Long, TreeMap<Integer, List<String>>> dots = new HashMap<>();    // notebook id → page → dot JSON
        Map<Long, TreeMap<Integer, JsonObject>> images = new HashMap<>();    // notebook id → page → page image record
        s.state.put("notebook.types", types);
        s.state.put("notebook.books", books);
        s.state.put("notebook.pens", pens);
        s.state.put("notebook.dots", dots);
        s.state.put("notebook.images", images);

        s.route(N + "book/list", c -> types);
        s.route(N + "book/covers", c -> type(types, c.num("id")).get("covers"));
        s.route(N + "notesbook/list", c -> {
            long uid = c.uid();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : books) if (b.get("userId").getAsLong() == uid) list.add(b);
            return list;
        });
        s.route(N + "notesbook/create", c -> {
            long uid = c.uid();
            JsonObject type = type(types, c.num("bookId"));
            boolean active = false;
            for (JsonObject b : books)
                active |= b.get("userId").getAsLong() == uid && b.get("bookId").getAsLong() == type.get("id").getAsLong() && b.get("state").getAsInt() == 1;
            JsonObject b = new JsonObject();
            b.addProperty("id", s.newId());
            b.addProperty("name", type.get("name").getAsString());
            String cover = null;
            for (JsonElement k : type.getAsJsonArray("covers"))
                if (k.getAsJsonObject().get("cover").getAsString().equals(c.str("cover"))) cover = k.getAsJsonObject().get("coverUrl").getAsString();
            if (cover == null) throw new Server.Fail(500, "no such cover");
            b.addProperty("cover", cover);
            b.addProperty("pageStyleImg", type.get("pageStyleImg").getAsString());
            b.addProperty("color", type.get("color").getAsString());
            b.addProperty("bookId", type.get("id").getAsLong());
            b.addProperty("state", active ? 0 : 1);   // the first notebook of a type takes the pen's writing
            b.addProperty("createBy", uid);
            b.addProperty("createTime", now());
            b.addProperty("updateTime", now());
            b.addProperty("userId", uid);
            b.addProperty("typeId", -1);
            books.add(b);
            return b.get("id");
        });
        s.route(N + "notesbook/activate", c -> {
            JsonObject book = book(books, c);
            for (JsonObject b : books)
                if (b.get("userId").equals(book.get("userId")) && b.get("bookId").equals(book.get("bookId"))) b.addProperty("state", b == book ? 1 : 0);
            return book.get("id");
        });
        s.route(N + "notesbook/delete", c -> {
            JsonObject book = book(books, c);
            books.remove(book);
            dots.remove(book.get("id").getAsLong());
            images.remove(book.get("id").getAsLong());
            return book.get("id");
        });
        s.route(N + "notesbook/editName", c -> {
            JsonObject book = book(books, c);
            book.addProperty("name", c.str("name"));
            book.addProperty("updateTime", now());
            return book.get("id");
        });

        // Pages: the ones written on (dots) or with a saved image, each on the type's page background.
        s.route(N + "notes/content/contentPageList", c -> {
            JsonObject book = book(books, c, "bookId");
            TreeMap<Integer, String> pages = new TreeMap<>();
            for (Integer p : dots.getOrDefault(book.get("id").getAsLong(), new TreeMap<>()).keySet()) pages.put(p, "");
            for (Integer p : images.getOrDefault(book.get("id").getAsLong(), new TreeMap<>()).keySet()) pages.put(p, "");
            List<JsonObject> list = new ArrayList<>();
            for (Integer p : pages.keySet()) {
                JsonObject r = new JsonObject();
                r.addProperty("pageImgUrl", book.get("pageStyleImg").getAsString());
                r.addProperty("pageNum", p);
                list.add(r);
            }
            return list;
        });
        s.route(N + "notes/content/pageList", c -> {
            JsonObject book = book(books, c, "bookId");
            List<JsonObject> list = new ArrayList<>();
            dots.getOrDefault(book.get("id").getAsLong(), new TreeMap<>())
                    .subMap((int) c.num("startPage"), true, (int) c.num("endPage"), true)
                    .forEach((p, d) -> list.add(page(book, p, d)));
            return list;
        });
        s.route(N + "notes/content/openBook", c -> {
            JsonObject book = book(books, c, "bookId");
            int p = (int) c.num("pageId");
            return page(book, p, dots.getOrDefault(book.get("id").getAsLong(), new TreeMap<>()).getOrDefault(p, new ArrayList<>()));
        });
        s.route(N + "notes/content/pen/addNotes", c -> {
            JsonObject book = book(books, c, "bookId");
            TreeMap<Integer, List<String>> pages = dots.computeIfAbsent(book.get("id").getAsLong(), k -> new TreeMap<>());
            int n = 0;
            for (JsonElement d : c.get("data").getAsJsonArray()) {
                String dot = d.isJsonPrimitive() ? d.getAsString() : d.toString();
                pages.computeIfAbsent(JsonParser.parseString(dot).getAsJsonObject().get("pageID").getAsInt(), k -> new ArrayList<>()).add(dot);
                n++;
            }
            book.addProperty("updateTime", now());
            return n;
        });
        s.route(N + "notes/pageimg/editPageImg", c -> {
            JsonObject book = book(books, c, "bookId");
            JsonObject r = new JsonObject();
            r.addProperty("bookId", book.get("id").getAsLong());
            r.addProperty("pageNum", c.num("pageNum"));
            r.addProperty("id", s.newId());
            r.addProperty("imgStr", c.str("imgStr"));
            r.addProperty("createBy", String.valueOf(c.uid()));
            r.addProperty("createTime", now());
            images.computeIfAbsent(book.get("id").getAsLong(), k -> new TreeMap<>()).put((int) c.num("pageNum"), r);
            return r.get("id").getAsString();
        });
        s.route(N + "notes/pageimg/getNoteForH5DataForPage", c -> {
            JsonObject book = book(books, c, "bookId");
            List<JsonObject> all = new ArrayList<>(images.getOrDefault(book.get("id").getAsLong(), new TreeMap<>()).values());
            int page = (int) c.num("page"), size = (int) c.num("pageSize");
            JsonObject r = new JsonObject();
            JsonArray records = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) records.add(all.get(i));
            r.addProperty("current", page);
            r.add("records", records);
            r.addProperty("size", size);
            r.addProperty("pages", (all.size() + size - 1) / size);
            r.addProperty("total", all.size());
            return r;
        });
        // The PDF holds the saved images of the pages asked for, one page each; the link is in the top-level dwonPath.
        s.route(N + "notes/pageimg/getPageImgToPdf", c -> {
            JsonObject book = book(books, c, "bookId");
            List<byte[]> jpegs = new ArrayList<>();
            List<int[]> sizes = new ArrayList<>();
            TreeMap<Integer, JsonObject> saved = images.getOrDefault(book.get("id").getAsLong(), new TreeMap<>());
            for (JsonElement p : c.get("pageNums").getAsJsonArray()) {
                JsonObject r = saved.get(p.getAsInt());
                if (r == null) continue;
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(r.get("imgStr").getAsString())));
                BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
                rgb.createGraphics().drawImage(img, 0, 0, Color.WHITE, null);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(rgb, "jpeg", out);
                jpegs.add(out.toByteArray());
                sizes.add(new int[]{img.getWidth(), img.getHeight()});
            }
            if (jpegs.isEmpty()) throw new Server.Fail(500, "no page images");
            String url = s.putFile(book.get("id").getAsLong() + ".pdf", "application/pdf", pdf(jpegs, sizes));
            return new Server.Reply(url).put("dwonPath", url);
        });

        // Pens: bound by MAC to the signed-in user; the OCR key and address are the user's own on this server.
        s.route(N + "smartPen/register", c -> {
            long uid = c.uid();
            String mac = c.str("penMac");
            for (JsonObject p : pens)
                if (p.get("penCode").getAsString().equalsIgnoreCase(mac) && p.get("userId").getAsLong() != uid) throw new Server.Fail(500, "该笔已被其他用户绑定");
            pens.removeIf(p -> p.get("penCode").getAsString().equalsIgnoreCase(mac));
            JsonObject p = new JsonObject();
            p.addProperty("id", s.newId());
            p.addProperty("createBy", uid);
            p.addProperty("createTime", now());
            p.addProperty("userId", uid);
            p.addProperty("penName", c.str("penName"));
            p.addProperty("penCode", mac);
            p.addProperty("penDeviceId", mac.replace(":", ""));
            p.addProperty("storage", "0");
            pens.add(p);
            return p;
        });
        s.route(N + "smartPen/unbindUser", c -> {
            long uid = c.uid();
            String mac = c.str("penMac");
            if (!pens.removeIf(p -> p.get("penCode").getAsString().equalsIgnoreCase(mac) && p.get("userId").getAsLong() == uid))
                throw new Server.Fail(500, "pen not bound");
            return mac;
        });
        s.route(N + "smartPen/penParams", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("key", ocrKey(c.uid()));
            r.addProperty("url", s.url() + "ocr");
            r.addProperty("keyUser", String.valueOf(c.uid()));
            r.addProperty("keyURL", s.url() + "ocr");
            return r;
        });
        // The OCR service can't read handwriting: it answers what it can count, one line per row of strokes.
        s.open("ocr", c -> {
            JsonObject r = new JsonObject();
            long uid = -1;
            for (long id : s.users.keySet()) if (ocrKey(id).equals(c.str("applicationKey"))) uid = id;
            JsonElement strokes = c.get("penData");
            if (uid < 0 || strokes == null || strokes.getAsJsonArray().isEmpty()) {
                r.addProperty("code", uid < 0 ? 401 : 400);
                r.addProperty("message", uid < 0 ? "bad applicationKey" : "no strokes");
                return Server.Raw.json(r);
            }
            TreeMap<Integer, Integer> rows = new TreeMap<>();   // row top → strokes
            int height = Math.max(1, (int) c.num("viewSizeHeight") / 10);
            for (JsonElement st : strokes.getAsJsonArray()) {
                String[] ys = st.getAsJsonObject().get("y").getAsString().split(",");
                rows.merge((int) Double.parseDouble(ys[0]) / height, 1, Integer::sum);
            }
            StringBuilder text = new StringBuilder();
            for (int n : rows.values()) text.append(text.length() == 0 ? "" : "\n").append(n).append(" strokes");
            r.addProperty("code", 0);
            r.addProperty("data", text.toString());
            r.addProperty("message", "ok");
            return Server.Raw.json(r);
        });
        // The page a shared notebook's QR code links to: its name and saved page images.
        s.open("link.html", c -> {
            JsonObject book = null;
            for (JsonObject b : books) if (b.get("id").getAsString().equals(c.str("name"))) book = b;
            if (book == null) throw new Server.Fail(404, "no such notebook");
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(escape(book.get("name").getAsString()))
                    .append("</title></head><body><h1>").append(escape(book.get("name").getAsString())).append("</h1>");
            for (JsonObject r : images.getOrDefault(book.get("id").getAsLong(), new TreeMap<>()).values())
                html.append("<p><img alt=\"").append(r.get("pageNum").getAsInt() + 1).append("\" src=\"data:image/png;base64,").append(r.get("imgStr").getAsString()).append("\"></p>");
            return new Server.Raw("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
        s.route(N + "notes/content/save/superNote", c -> {
            @SuppressWarnings("unchecked")
            List<JsonObject> notes = (List<JsonObject>) s.state.get("supernote.notes");
            JsonObject n = new JsonObject();
            n.addProperty("id", s.newId());
            n.addProperty("title", c.str("title"));
            n.addProperty("createTime", now());
            n.addProperty("updateTime", now());
            n.addProperty("overview", c.str("overview"));
            n.addProperty("text", c.str("text"));
            n.addProperty("mark", 0);
            n.addProperty("source", 1);
            if (c.get("bookId") != null && c.num("bookId") != 0) n.addProperty("bookId", c.num("bookId"));
            n.addProperty("userId", c.uid());
            n.addProperty("typeId", -1);
            notes.add(n);
            return n.get("id");
        });
    }

    /** Adds a notebook type (a printed book the pen knows by its id) with its page background and covers. */
    @SuppressWarnings("unchecked")
    public static JsonObject addType(Server s, long id, String name, String... covers) throws Exception {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("name", name);
        t.addProperty("pageStyleImg", s.putFile("page" + id + ".png", "image/png", CommonRoutes.png(210, 297, Color.WHITE)));
        t.addProperty("size", "A5");
        t.addProperty("color", "#2E7D32");
        JsonArray list = new JsonArray();
        for (String cover : covers) {
            JsonObject c = new JsonObject();
            c.addProperty("bookId", id);
            c.addProperty("cover", cover);
            c.addProperty("coverUrl", s.putFile(cover + ".png", "image/png", CommonRoutes.png(105, 148, new Color(cover.hashCode() & 0xFFFFFF))));
            list.add(c);
        }
        t.addProperty("cover", list.isEmpty() ? "" : list.get(0).getAsJsonObject().get("coverUrl").getAsString());
        t.add("covers", list);
        ((List<JsonObject>) s.state.get("notebook.types")).add(t);
        return t;
    }

    static JsonObject type(List<JsonObject> types, long id) {
        for (JsonObject t : types) if (t.get("id").getAsLong() == id) return t;
        throw new Server.Fail(500, "no such notebook type");
    }

    static JsonObject book(List<JsonObject> books, Call c) throws Exception { return book(books, c, "id"); }

    /** The signed-in user's notebook named by the param, or a 500 reply. */
    static JsonObject book(List<JsonObject> books, Call c, String param) throws Exception {
        long uid = c.uid(), id = c.num(param);
        for (JsonObject b : books) if (b.get("id").getAsLong() == id && b.get("userId").getAsLong() == uid) return b;
        throw new Server.Fail(500, "no such notebook");
    }

    static JsonObject page(JsonObject book, int p, List<String> dots) {
        JsonObject r = new JsonObject();
        r.addProperty("imgUrl", book.get("pageStyleImg").getAsString());
        r.add("data", Server.GSON.toJsonTree(dots));
        r.addProperty("pagesId", p);
        return r;
    }

    static String ocrKey(long uid) { return Integer.toHexString(("ocr" + uid).hashCode()); }

    static String escape(String text) { return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** A PDF with one JPEG image filling each page. */
    static byte[] pdf(List<byte[]> jpegs, List<int[]> sizes) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        int n = jpegs.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(3 + i * 3).append(" 0 R ");
        write(out, "%PDF-1.4\n");
        offsets.add(out.size());
        write(out, "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        offsets.add(out.size());
        write(out, "2 0 obj << /Type /Pages /Kids [" + kids + "] /Count " + n + " >> endobj\n");
        for (int i = 0; i < n; i++) {
            int w = sizes.get(i)[0], h = sizes.get(i)[1], page = 3 + i * 3;
            String draw = "q " + w + " 0 0 " + h + " 0 0 cm /Im Do Q";
            offsets.add(out.size());
            write(out, page + " 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im "
                    + (page + 1) + " 0 R >> >> /Contents " + (page + 2) + " 0 R >> endobj\n");
            offsets.add(out.size());
            write(out, (page + 1) + " 0 obj << /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpegs.get(i).length + " >> stream\n");
            out.write(jpegs.get(i));
            write(out, "\nendstream endobj\n");
            offsets.add(out.size());
            write(out, (page + 2) + " 0 obj << /Length " + draw.length() + " >> stream\n" + draw + "\nendstream endobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int o : offsets) table.append(String.format("%010d 00000 n \n", o));
        write(out, table + "trailer << /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
