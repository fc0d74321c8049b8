#!/usr/bin/env python3
"""Survey server stand-in for RTR mobile: the survey host can't be had, so this small server does
its work as the app uses it, on 127.0.0.1.

- POST .../collector.php with form fields, answered as "key:value;key:value":
  r=login (p survey ID, h challenge, c, ao, ai, av, ac), r=wait (k, v, t, h), r=data (k, p, rs, rc, rd, rt, e).
- GET .../hosts.json: the server list, in which the stand-in lists itself as "ZS".
- It is the proxy for the URLs that the code names: requests in absolute form are answered as
  above, and a CONNECT gets TLS with a certificate made here for the code's host names; the
  JVM trusts it through the trust store written beside it.

It does not hold the app's server secret: its login proof is the md5 of the challenge alone,
which the app's copyright check refuses.
"""
import argparse
import hashlib
import json
import os
import ssl
import subprocess
import threading
import time
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HOST_NAMES = ['www.survey-host.example', 'rtr.university-host.example']
HERE = os.path.dirname(os.path.abspath(__file__))

lock = threading.Lock()
devices = {}  # survey ID -> last device number given
sessions = {}  # session key -> {'survey', 'clock', 'values', 'touches', 'events'}


def reply(**fields):
    return ';'.join('%s:%s' % item for item in fields.items())


def login(form):
    survey_id = form.get('p', '')
    survey = surveys.get(survey_id)
    print('login p=%s c=%s h=%s ao=%s ai=%s av=%s ac=%s' % tuple(
        form.get(k, '') for k in ('p', 'c', 'h', 'ao', 'ai', 'av', 'ac')), flush=True)
    if survey is None:
        return reply(status='unknown')
    if survey.get('over'):
        return reply(status='over')
    key = uuid.uuid4().hex
    with lock:
        devices[survey_id] = number = devices.get(survey_id, 0) + 1
        sessions[key] = new_session(survey_id)
    proof = hashlib.md5(form.get('h', '').encode()).hexdigest()
    return reply(status='ok', server=proof, session=key, number=number, labelMin=survey['labelMin'],
                 labelMax=survey['labelMax'], rotation=survey['rotation'], design=survey['design'],
                 redirect=survey['redirect'])


def new_session(survey_id):
    return {'survey': survey_id, 'clock': None, 'values': {}, 'touches': {}, 'events': {}}


def session(key):
    # The collecting screen may be started behind the copyright check: a key not issued here is a new session.
    with lock:
        return sessions.setdefault(key, new_session(None))


def wait(form):
    s = session(form.get('k', ''))
    now = time.time()
    if s['clock'] is None:
        s['clock'] = now
    t = now - (s['clock'] + args.start)
    if t < -5:
        return reply(status='waiting', inter=args.inter)
    if t < 0:
        return reply(status='prepare', time=int(-t * 1000), duration=args.duration)
    if t < args.duration:
        return reply(status='running', offset=int(t), duration=args.duration)
    return reply(status='over')


def data(form):
    s = session(form.get('k', ''))
    first = int(form.get('rs', '0'))
    for name, store in (('rd', s['values']), ('rt', s['touches'])):
        if form.get(name):
            for i, value in enumerate(form[name].split(';')):
                store[first + i] = int(value)
    if form.get('e'):
        for event in form['e'].split(';'):
            second, name = event.split(':', 1)
            s['events'].setdefault(int(second), []).append(name)
    print('data k=%s p=%s rs=%s rc=%s rd=%s rt=%s e=%s' % tuple(
        form.get(k, '') for k in ('k', 'p', 'rs', 'rc', 'rd', 'rt', 'e')), flush=True)
    return reply(status='ok', package=form.get('p', ''))


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def answer(self, code, body, content_type='text/plain'):
        body = body.encode()
        self.send_response(code)
        self.send_header('Content-Type', content_type + '; charset=utf-8')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        if urlsplit(self.path).path.endswith('/hosts.json'):
            self.answer(200, json.dumps({'ZS': 'http://127.0.0.1:%d/rtr/' % args.port}), 'application/json')
        else:
            self.answer(404, 'not found')

    def do_POST(self):
        length = int(self.headers.get('Content-Length', '0'))
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode(), keep_blank_values=True).items()}
        if not urlsplit(self.path).path.endswith('/collector.php'):
            return self.answer(404, 'not found')
        handler = {'login': login, 'wait': wait, 'data': data}.get(form.get('r'))
        self.answer(200, handler(form) if handler else reply(status='unknownRequest'))

    def do_CONNECT(self):
        self.send_response(200, 'Connection established')
        self.end_headers()
        Handler(tls.wrap_socket(self.connection, server_side=True), self.client_address, self.server)
        self.close_connection = True

    def log_message(self, format, *arguments):
        pass


def make_certificate(folder):
    """Makes the certificate for the code's host names once, and the trust store for the JVM."""
    os.makedirs(folder, exist_ok=True)
    cert, key, store = (os.path.join(folder, name) for name in ('cert.pem', 'key.pem', 'truststore.p12'))
    if not os.path.exists(store):
        names = ','.join(['DNS:' + name for name in HOST_NAMES] + ['IP:127.0.0.1'])
        subprocess.run(['openssl', 'req', '-x509', '-newkey', 'rsa:2048', '-nodes', '-days', '365',
                        '-subj', '/CN=survey server stand-in', '-addext', 'subjectAltName=' + names,
                        '-keyout', key, '-out', cert], check=True, capture_output=True)
        subprocess.run(['keytool', '-importcert', '-noprompt', '-alias', 'survey-server', '-file', cert,
                        '-keystore', store, '-storetype', 'PKCS12', '-storepass', 'changeit'],
                       check=True, capture_output=True)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(cert, key)
    return context


if __name__ == '__main__':
    parser = argparse.ArgumentParser(description=__doc__.split('\n')[0])
    parser.add_argument('--port', type=int, default=18765)
    parser.add_argument('--dir', default=os.path.join(HERE, '..', 'target', 'survey-server'),
                        help='where the certificate and the trust store go')
    parser.add_argument('--surveys', default=os.path.join(HERE, 'surveys.json'))
    parser.add_argument('--start', type=float, default=8, help='seconds from a session\'s first wait to its recording')
    parser.add_argument('--duration', type=int, default=10, help='seconds of recording')
    parser.add_argument('--inter', type=int, default=750, help='ms between wait requests')
    parser.add_argument('--certificate-only', action='store_true',
                        help='make the certificate and the trust store, then stop (the build does, before the tests)')
    args = parser.parse_args()
    with open(args.surveys) as f:
        surveys = json.load(f)
    tls = make_certificate(args.dir)
    if args.certificate_only:
        raise SystemExit
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    print('listening on 127.0.0.1:%d' % args.port, flush=True)
    server.serve_forever()
