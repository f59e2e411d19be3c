#!/usr/bin/env bash
# Installs PostgreSQL when it is absent, starts it on localhost, creates the role and the database
# named in src/main/resources/datasource.properties, and loads db/schema.sql afresh.
set -euo pipefail
cd "$(dirname "$0")"

if ! command -v pg_lsclusters >/dev/null || [ -z "$(ls /usr/lib/postgresql 2>/dev/null)" ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
version=$(ls /usr/lib/postgresql | sort -n | tail -n 1)
if ! pg_lsclusters -h | grep -q "^$version main"; then
    pg_createcluster "$version" main
fi
pg_ctlcluster "$version" main start 2>/dev/null || pg_ctlcluster "$version" main status >/dev/null
until pg_isready -q -h localhost; do sleep 1; done

psql_admin() { su postgres -c "psql -v ON_ERROR_STOP=1 -q $*"; }
psql_admin "-tc \"SELECT 1 FROM pg_roles WHERE rolname = 'lanvetix'\"" | grep -q 1 ||
    psql_admin "-c \"CREATE ROLE lanvetix LOGIN PASSWORD 'lanvetix'\""
psql_admin "-tc \"SELECT 1 FROM pg_database WHERE datname = 'lanvetix'\"" | grep -q 1 ||
    psql_admin "-c \"CREATE DATABASE lanvetix OWNER lanvetix\""
PGPASSWORD=lanvetix PGOPTIONS="-c client_min_messages=warning" psql -v ON_ERROR_STOP=1 -q -h localhost -U lanvetix -d lanvetix -f schema.sql
