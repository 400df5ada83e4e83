#!/bin/bash
# Starts this machine's PostgreSQL and creates the user and database of application.properties; safe to run again.
set -e
command -v pg_ctlcluster >/dev/null || { apt-get update && apt-get install -y postgresql; }
pg_ctlcluster 15 main start || [ $? = 2 ]
sql() { (cd / && runuser -u postgres -- psql -v ON_ERROR_STOP=1 -tAc "$1"); }
[ "$(sql "select 1 from pg_roles where rolname = 'importlog'")" = 1 ] || sql "create user importlog"
sql "alter user importlog password 'importlog'"
[ "$(sql "select 1 from pg_database where datname = 'importlog'")" = 1 ] || sql "create database importlog owner importlog"
