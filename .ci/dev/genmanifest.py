#!/usr/bin/env python3
# Writes src/main/AndroidManifest.xml: every screen, service and receiver parts.md lists (the _ class
# where one stands), the launcher, and the intent filters the code relies on.
import re, os, sys
os.chdir('/work/main/src/main/java')
parts = open('/work/shared/parts.md').read()
names = set()
for key in ('- screens: ', '- services and receivers: '):
    for m in re.finditer(re.escape(key) + r'(.*)', parts):
        names.update(n.strip() for n in m.group(1).split(','))
files = {}
for root, d, fs in os.walk('.'):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            files.setdefault(f.rsplit('.', 1)[0], []).append(os.path.join(root, f)[2:])
def cls(path):
    return path.rsplit('.', 1)[0].replace('/', '.')
def pkg_of(path):
    return os.path.dirname(path)
extra = set(sys.argv[1:])  # extra fully qualified activities
entries = []
for n in sorted(names):
    plain = files.get(n, [])
    under = files.get(n + '_', [])
    chosen = []
    for p in plain:
        u = [x for x in under if pkg_of(x) == pkg_of(p)]
        chosen.append(u[0] if u else p)
    for u in under:
        if not any(pkg_of(u) == pkg_of(p) for p in plain):
            chosen.append(u)
    for p in chosen:
        src = open(p).read()
        base = open(p.replace('_.', '.')).read() if p.endswith(('_.java', '_.kt')) and os.path.exists(p.replace('_.', '.')) else ''
        text = src + base
        if re.search(r'\babstract\s+class\b', src):
            continue  # a base class; its subclasses are the entries
        if re.search(r'extends\s+(\w+\.)*(\w*BroadcastReceiver|WakefulBroadcastReceiver)\b', text):
            kind = 'receiver'
        elif re.search(r'extends\s+(\w+\.)*(\w*Service|IntentService|JobIntentService|FirebaseMessagingService|FirebaseInstanceIdService)\b', text) or n.endswith('Service') or n.endswith('Services'):
            kind = 'service'
        else:
            kind = 'activity'
        entries.append((kind, cls(p), 'setSupportActionBar' in text))
for e in sorted(extra):
    path = e.replace('.', '/') + '.java'
    text = open(path).read() if os.path.exists(path) else ''
    if path.endswith('_.java') and os.path.exists(path.replace('_.java', '.java')):
        text += open(path.replace('_.java', '.java')).read()
    entries.append(('activity', e, 'setSupportActionBar' in text))
seen = set()
entries = [e for e in entries if not (e[1] in seen or seen.add(e[1]))]
out = ['<?xml version="1.0" encoding="utf-8"?>',
       '<manifest xmlns:android="http://schemas.android.com/apk/res/android"',
       '    package="kudo.mobile.app">', '',
       '    <uses-sdk android:minSdkVersion="19" android:targetSdkVersion="28" />', '',
       '    <uses-permission android:name="android.permission.INTERNET" />',
       '    <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />',
       '    <uses-permission android:name="android.permission.ACCESS_FINE_LOCATION" />',
       '    <uses-permission android:name="android.permission.CAMERA" />',
       '    <uses-permission android:name="com.google.android.gms.permission.ACTIVITY_RECOGNITION" />', '',
       '    <application',
       '        android:name=".KudoMobileApplication_"',
       '        android:label="@string/app_name"',
       '        android:theme="@style/AppTheme">']
launcher = 'kudo.mobile.app.mainmenu.feature.MainMenuNewActivity'
FILTERS = {
    'KudoFirebaseMessagingService': ['<action android:name="com.google.firebase.MESSAGING_EVENT" />'],
    'KudoFirebaseInstanceIdService': ['<action android:name="com.google.firebase.INSTANCE_ID_EVENT" />'],
    'PushNotificationReceiver': ['<action android:name="kudo.mobile.app.receiver.NOTIFIER" />'],
    'KudoInstallTrackersReceiver': ['<action android:name="com.android.vending.INSTALL_REFERRER" />'],
    'RemittanceRouterActivity': ['<action android:name="android.intent.action.VIEW" />',
                                 '<category android:name="android.intent.category.DEFAULT" />',
                                 '<category android:name="android.intent.category.BROWSABLE" />',
                                 '<data android:scheme="@string/remittance_deeplink_scheme" />'],
}
for kind, name, own_bar in entries:
    short = name[len('kudo.mobile.app'):] if name.startswith('kudo.mobile.app.') else name
    theme = ' android:theme="@style/AppTheme.NoActionBar"' if own_bar else ''
    if name == launcher:
        out += ['        <activity android:name="%s"%s>' % (short, theme),
                '            <intent-filter>',
                '                <action android:name="android.intent.action.MAIN" />',
                '                <category android:name="android.intent.category.LAUNCHER" />',
                '            </intent-filter>',
                '        </activity>']
    elif name.rsplit('.', 1)[1].rstrip('_') in FILTERS:
        out += ['        <%s android:name="%s"%s>' % (kind, short, theme), '            <intent-filter>']
        out += ['                ' + f for f in FILTERS[name.rsplit('.', 1)[1].rstrip('_')]]
        out += ['            </intent-filter>', '        </%s>' % kind]
    else:
        out.append('        <%s android:name="%s"%s />' % (kind, short, theme))
# What the merged manifest takes from Play services, Facebook and Firebase: their init providers
# and the component registrar that Firebase discovers.
out += ['        <meta-data android:name="com.google.android.gms.version"',
        '            android:value="@integer/google_play_services_version" />']
# The Leanplum push library's service, which the app starts to register for pushes.
out += ['        <service android:name="com.leanplum.LeanplumPushRegistrationService" />']
# The phantom SDK's key, which its server checks the signed requests with.
out += ['        <meta-data android:name="kudo.mobile.sdk.phantom.ApiKey"',
        '            android:value="@string/phantom_api_key" />']
out += ['        <meta-data android:name="com.facebook.sdk.ApplicationId"',
        '            android:value="@string/facebook_app_id" />',
        '        <meta-data android:name="com.facebook.sdk.AutoLogAppEventsEnabled"',
        '            android:value="false" />',
        '        <provider android:name="com.facebook.internal.FacebookInitProvider"',
        '            android:authorities="kudo.mobile.app.FacebookInitProvider"',
        '            android:exported="false" />',
        '        <provider android:name="com.google.firebase.provider.FirebaseInitProvider"',
        '            android:authorities="kudo.mobile.app.firebaseinitprovider"',
        '            android:exported="false"',
        '            android:initOrder="100" />',
        '        <service android:name="com.google.firebase.components.ComponentDiscoveryService"',
        '            android:exported="false">',
        '            <meta-data',
        '                android:name="com.google.firebase.components:com.google.firebase.iid.Registrar"',
        '                android:value="com.google.firebase.components.ComponentRegistrar" />',
        '        </service>']
out += ['        <provider',
        '            android:name="android.support.v4.content.FileProvider"',
        '            android:authorities="kudo.mobile.app"',
        '            android:exported="false"',
        '            android:grantUriPermissions="true">',
        '            <meta-data',
        '                android:name="android.support.FILE_PROVIDER_PATHS"',
        '                android:resource="@xml/provider_paths" />',
        '        </provider>']
out += ['    </application>', '</manifest>', '']
open('/work/main/src/main/AndroidManifest.xml', 'w').write('\n'.join(out))
print(len(entries), 'entries')
