#!/usr/bin/env bash
# Starts the app: builds, starts the stand-ins of stubs/ (shop server on 8089, FTP on 2121), and runs
# the app in Robolectric from the manifest's launcher intent (AppStart). What the screen shows goes to
# app/target/screen.png and app/target/screen.txt. Usage: bash start.sh [en|ro]
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -ntp -q test-compile
mvn -B -ntp -q -pl stubs/server compile exec:java &
mvn -B -ntp -q -pl stubs/ftp compile exec:java &
trap 'kill $(jobs -p) 2>/dev/null' EXIT
for port in 8089 2121; do
  until (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null; do sleep 1; done
done
mvn -B -ntp -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dapp.language="${1:-}"
echo "The screen: app/target/screen.png and app/target/screen.txt"
