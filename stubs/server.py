#!/usr/bin/env python3
# Stand-in server for the app's three remote APIs (video feed, news list, jokes), computed from a JSON data file.
# Usage: python3 server.py sample.json PORT   (the app reaches it as an HTTP proxy; port 0 picks a free one)
import json
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = {}
NEXT = {}  # channel id -> index of the next article a "his" request serves
LOCK = threading.Lock()


def channels(q):
    return {"status": 0, "data": {"channel": DATA["channels"]}}


def channel(cid, q):
    videos = DATA["videos"]
    if cid not in videos:
        return {"status": 1, "data": {}}
    size = DATA["page_size"]
    with LOCK:
        start = 0 if q.get("method") == "new" else NEXT.get(cid, 0)
        page = videos[cid][start:start + size]
        NEXT[cid] = start + len(page)
    return {"status": 0, "data": {
        "items": [{"id": a["id"]} for a in page],
        "articles": {a["id"]: a for a in page}}}


def news(q):
    rows = DATA["news"].get(q.get("type"))
    if rows is None:
        return {"reason": "暂不支持该类型", "result": None, "error_code": 10012}
    return {"reason": "成功的返回", "result": {"stat": "1", "data": rows}, "error_code": 0}


def jokes(q):
    page = int(q.get("page", "1"))
    size = int(q.get("pagesize", "20"))
    start = max(page - 1, 0) * size
    return {"error_code": 0, "reason": "Success",
            "result": {"data": DATA["jokes"][start:start + size]}}


def route(path, q):
    if path == "/iflow/api/v1/channels":
        return channels(q)
    if path.startswith("/iflow/api/v1/channel/"):
        return channel(path[len("/iflow/api/v1/channel/"):], q)
    if path == "/toutiao/index":
        return news(q)
    if path == "/joke/content/text.php":
        return jokes(q)
    return None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        parts = urlsplit(self.path)
        q = {k: v[0] for k, v in parse_qs(parts.query, keep_blank_values=True).items()}
        answer = route(parts.path, q)
        if answer is None:
            self.send_response(404)
            self.send_header("Content-Length", "0")
            self.end_headers()
            return
        body = json.dumps(answer, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):
        pass


def main():
    with open(sys.argv[1], encoding="utf-8") as f:
        DATA.update(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[2])), Handler)
    print("listening on %d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
