"""Stand-in for the IF (interface) API, not the real server. Start: python3 stubs/if_api.py PORT DOCUMENT_NO..."""
import json, secrets, sys
from http.server import BaseHTTPRequestHandler, HTTPServer

tokens = set()


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, body={}):
        self.send_response(status)
        self.send_header('Content-Type', 'application/json')
        self.end_headers()
        self.wfile.write(json.dumps(body).encode())

    def do_POST(self):
        body = json.loads(self.rfile.read(int(self.headers['Content-Length'])))
        if self.path != '/token' or (body.get('userId'), body.get('password')) != ('monitor', 'secret'):
            return self.reply(401)
        token = secrets.token_hex(16)
        tokens.add(token)
        self.reply(200, {'accessToken': token})

    def do_GET(self):
        if self.headers.get('Authorization', '').removeprefix('Bearer ') not in tokens:
            return self.reply(401)
        number = self.path.removeprefix('/documents/')
        self.reply(200 if self.path.startswith('/documents/') and number in sys.argv[2:] else 404)


server = HTTPServer(('127.0.0.1', int(sys.argv[1])), Handler)
print('listening', flush=True)
server.serve_forever()
